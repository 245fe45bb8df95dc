package ma.foot.can.dto;

import com.fasterxml.jackson.annotation.JsonRootName;

import org.codehaus.jackson.annotate.JsonProperty;

@JsonRootName("joueur")
public class JoueurDto {
    private String idt;
    private String nom;
    private String position;
    private String equipe;
    private String num;

    @JsonProperty("idt")
    public String getIdt() {
        return idt;
    }

    public void setIdt(String idt) {
        this.idt = idt;
    }

    @JsonProperty("nom")
    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    @JsonProperty("position")
    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    @JsonProperty("equipe")
    public String getEquipe() {
        return equipe;
    }

    public void setEquipe(String equipe) {
        this.equipe = equipe;
    }

    @JsonProperty("num")
    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
