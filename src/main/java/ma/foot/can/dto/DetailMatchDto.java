/*
 * Holds one event entry as plain strings: the event, equipe, times, joueur and joueurOut. The
 * getters carry org.codehaus JsonProperty names, so the two player fields use the keys "idtJoueur"
 * and "idtJoueurOut" rather than their field names.
 */
package ma.foot.can.dto;

import com.fasterxml.jackson.annotation.JsonRootName;

import org.codehaus.jackson.annotate.JsonProperty;

@JsonRootName("detail")
public class DetailMatchDto {

    private String event;
    private String joueur;
    private String equipe;
    private String times;
    private String joueurOut;

    @JsonProperty("idtJoueurOut")
    public String getJoueurOut() {
        return joueurOut;
    }

    public void setJoueurOut(String joueurOut) {
        this.joueurOut = joueurOut;
    }

    @JsonProperty("event")
    public String getEvent() {
        return event;
    }

    @JsonProperty("equipe")
    public String getEquipe() {
        return equipe;
    }

    @JsonProperty("idtJoueur")
    public String getJoueur() {
        return joueur;
    }

    @JsonProperty("times")
    public String getTimes() {
        return times;
    }

    /**
     * The parameter is named typeEvent, but it still fills event, which is bound to the "event"
     * key.
     */
    public void setEvent(String typeEvent) {
        this.event = typeEvent;
    }

    public void setEquipe(String equipe) {
        this.equipe = equipe;
    }

    public void setJoueur(String joueur) {
        this.joueur = joueur;
    }

    public void setTimes(String times) {
        this.times = times;
    }


}
