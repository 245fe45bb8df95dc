/*
 * Holds an id, a label and a logo. The label uses the JSON key "lb", and idt is a Long, so an idt
 * value that is not numeric fails to bind.
 */
package ma.foot.can.dto;

import com.fasterxml.jackson.annotation.JsonRootName;

import org.codehaus.jackson.annotate.JsonProperty;

@JsonRootName("param")
public class ParamDto {
    private Long idt;
    private String libelle;
    private String logo;

    @JsonProperty("logo")
    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    @JsonProperty("idt")
    public Long getIdt() {
        return idt;
    }

    public void setIdt(Long idt) {
        this.idt = idt;
    }

    /**
     * The key is "lb", not "libelle", so JSON that uses the field name will not fill this
     * property.
     */
    @JsonProperty("lb")
    public String getLibelle() {
        return libelle;
    }

    public void setLibelle(String libelle) {
        this.libelle = libelle;
    }

}
