/*
 * Holds one match as strings, so the data passes through unparsed: the idt, two equipes with their
 * logos, three score pairs (score, scorePena, scorePro), date and time, terrain, groupe, statut,
 * arbitre, rnd, phase and idtPhase. Most getters set their JSON key explicitly, and each setter
 * simply assigns its field. The two event fields are StringBuilders that start out empty instead
 * of null.
 */
package ma.foot.can.dto;

import com.fasterxml.jackson.annotation.JsonRootName;

import org.codehaus.jackson.annotate.JsonProperty;

@JsonRootName("match")
public class MatchDto {

    /**
     * Fields with the suffixes 1 and 2 come in pairs: equipe1 goes with logo1, score1, scorePena1,
     * scorePro1 and events1, and the same holds for side 2.
     */
    private String idt;
    private String equipe1;
    private String equipe2;
    private String logo1;
    private String logo2;
    private String score1;
    private String score2;
    private String scorePena1;
    private String scorePena2;
    private String scorePro1;
    private String scorePro2;
    /**
     * Starts as an empty builder, so a match whose JSON lacks events1 still returns a non-null,
     * empty value from getEvents1.
     */
    private StringBuilder events1 = new StringBuilder();
    private StringBuilder events2 = new StringBuilder();
    /**
     * Date and time are separate strings; no format is checked here.
     */
    private String dateMatch;
    private String heureMatch;
    private String terrain;
    private String groupe;
    private String statut;
    private String arbitre;
    private String rnd;
    private String phase;
    private String idtPhase;

    @JsonProperty("arbitre")
    public String getArbitre() {
        return arbitre;
    }

    public void setArbitre(String arbitre) {
        this.arbitre = arbitre;
    }

    @JsonProperty("statut")
    public String getStatut() {
        return statut;
    }

    public void setStatut(String statut) {
        this.statut = statut;
    }

    @JsonProperty("rnd")
    public String getRnd() {
        return rnd;
    }

    /**
     * The parameter is named round, but it fills rnd, which is bound to the "rnd" key.
     */
    public void setRnd(String round) {
        this.rnd = round;
    }

    /**
     * This getter has no annotation, so its key is the bean name "phase"; idtPhase is a separate
     * field with its own key.
     */
    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    @JsonProperty("scorePro1")
    public String getScorePro1() {
        return scorePro1;
    }

    public void setScorePro1(String scorePro1) {
        this.scorePro1 = scorePro1;
    }

    @JsonProperty("scorePro2")
    public String getScorePro2() {
        return scorePro2;
    }

    public void setScorePro2(String scorePro2) {
        this.scorePro2 = scorePro2;
    }

    @JsonProperty("groupe")
    public String getGroupe() {
        return groupe;
    }

    public void setGroupe(String groupe) {
        this.groupe = groupe;
    }

    @JsonProperty("idt")
    public String getIdt() {
        return idt;
    }

    @JsonProperty("equipe1")
    public String getEquipe1() {
        return equipe1;
    }

    @JsonProperty("equipe2")
    public String getEquipe2() {
        return equipe2;
    }

    @JsonProperty("logo1")
    public String getLogo1() {
        return logo1;
    }

    @JsonProperty("logo2")
    public String getLogo2() {
        return logo2;
    }

    @JsonProperty("score1")
    public String getScore1() {
        return score1;
    }

    @JsonProperty("score2")
    public String getScore2() {
        return score2;
    }

    @JsonProperty("scorePena1")
    public String getScorePena1() {
        return scorePena1;
    }

    @JsonProperty("scorePena2")
    public String getScorePena2() {
        return scorePena2;
    }

    @JsonProperty("dateMatch")
    public String getDateMatch() {
        return dateMatch;
    }

    @JsonProperty("heureMatch")
    public String getHeureMatch() {
        return heureMatch;
    }

    @JsonProperty("events1")
    public StringBuilder getEvents1() {
        return events1;
    }

    @JsonProperty("events2")
    public StringBuilder getEvents2() {
        return events2;
    }

    @JsonProperty("terrain")
    public String getTerrain() {
        return terrain;
    }

    @JsonProperty("idtPhase")
    public String getIdtPhase() {
        return idtPhase;
    }

    public void setIdt(String idt) {
        this.idt = idt;
    }

    public void setEquipe1(String equipe1) {
        this.equipe1 = equipe1;
    }

    public void setEquipe2(String equipe2) {
        this.equipe2 = equipe2;
    }

    public void setLogo1(String logo1) {
        this.logo1 = logo1;
    }

    public void setLogo2(String logo2) {
        this.logo2 = logo2;
    }

    public void setScore1(String score1) {
        this.score1 = score1;
    }

    public void setScore2(String score2) {
        this.score2 = score2;
    }

    public void setScorePena1(String scorePena1) {
        this.scorePena1 = scorePena1;
    }

    public void setScorePena2(String scorePena2) {
        this.scorePena2 = scorePena2;
    }

    public void setDateMatch(String dateMatch) {
        this.dateMatch = dateMatch;
    }

    public void setHeureMatch(String heureMatch) {
        this.heureMatch = heureMatch;
    }

    /**
     * Replaces the whole builder, so anything appended to the old one is no longer reachable
     * through this object.
     */
    public void setEvents1(StringBuilder cart) {
        this.events1 = cart;
    }

    public void setEvents2(StringBuilder cart) {
        this.events2 = cart;
    }

    public void setTerrain(String terrain) {
        this.terrain = terrain;
    }

    public void setIdtPhase(String idtPhase) {
        this.idtPhase = idtPhase;
    }

}
