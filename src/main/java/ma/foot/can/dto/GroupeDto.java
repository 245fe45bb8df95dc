/*
 * Holds one row of a group table as strings: the team id, name and logo, the group, wins, draws,
 * loss, diff, score and a qualifie value. Most getters name their JSON key explicitly. nomEq and
 * nomGroupe are exposed as "equipe" and "groupe". idt and qualifie carry no annotation, so they
 * keep their bean names.
 */
package ma.foot.can.dto;

import com.fasterxml.jackson.annotation.JsonRootName;

import org.codehaus.jackson.annotate.JsonProperty;

@JsonRootName("groupe")
public class GroupeDto {
    /**
     * Unannotated, like idt, so its key is the bean name "qualifie".
     */
    private String qualifie;
    private String idt;
    /**
     * Numeric-looking values such as score, wins and diff are held as strings, so any sorting or
     * arithmetic must parse them first and handle null.
     */
    private String score;
    private String idtEquipe;
    private String diff;
    private String loss;
    private String draws;
    private String wins;
    private String logo;
    /**
     * The same key is declared on this field and on getNomEq; if you rename it, change both so
     * they do not disagree.
     */
    @JsonProperty("equipe")
    private String nomEq;
    @JsonProperty("groupe")
    private String nomGroupe;

    

	public String getQualifie() {
        return qualifie;
    }

    public void setQualifie(String qualifie) {
        this.qualifie = qualifie;
    }

    public String getIdt() {
        return idt;
    }

    public void setIdt(String idt) {
        this.idt = idt;
    }

    @JsonProperty("score")
    public String getScore() {
        return score;
    }

    @JsonProperty("idtEquipe")
    public String getIdtEquipe() {
        return idtEquipe;
    }

    public void setIdtEquipe(String idtEquipe) {
        this.idtEquipe = idtEquipe;
    }

    @JsonProperty("wins")
    public String getWins() {
        return wins;
    }

    public void setWins(String wins) {
        this.wins = wins;
    }

    @JsonProperty("loss")
    public String getLoss() {
        return loss;
    }

    public void setLoss(String loss) {
        this.loss = loss;
    }

    @JsonProperty("draws")
    public String getDraws() {
        return draws;
    }

    public void setDraws(String draws) {
        this.draws = draws;
    }

    @JsonProperty("diff")
    public String getDiff() {
        return diff;
    }

    public void setDiff(String diff) {
        this.diff = diff;
    }

    public void setScore(String score) {
        this.score = score;
    }

    @JsonProperty("logo")
    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

	@JsonProperty("equipe")
    public String getNomEq() {
        return nomEq;
    }

    public void setNomEq(String nomEq) {
        this.nomEq = nomEq;
    }

    @JsonProperty("groupe")
    public String getNomGroupe() {
        return nomGroupe;
    }

    public void setNomGroupe(String nomGroupe) {
        this.nomGroupe = nomGroupe;
    }
}
