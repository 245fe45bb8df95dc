/*
 * Holds a logo, a team name, a group name and a score, with no JSON annotations, so any mapping
 * uses these bean names as they stand.
 */
package ma.foot.can.dto;

public class GenericDto {

    private String logo;
    
    private String nomEq;
    
    private String nomGroupe;
    /**
     * An Integer rather than a String, so it is null until set.
     */
    private Integer score;
	public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public String getNomEq() {
		return nomEq;
	}
	public void setNomEq(String nomEq) {
		this.nomEq = nomEq;
	}
	public String getNomGroupe() {
		return nomGroupe;
	}
	public void setNomGroupe(String nomGroupe) {
		this.nomGroupe = nomGroupe;
	}
	public Integer getScore() {
		return score;
	}
	public void setScore(Integer score) {
		this.score = score;
	}
	
    
    
}
