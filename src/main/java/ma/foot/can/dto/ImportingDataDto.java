/*
 * Top-level object that a whole import JSON document is read into: lists of joueurs, terrains,
 * palmares, buteurs, groupes and matchs, plus a url and a dateRefresh string. ImportAsync parses
 * it with the org.codehaus ObjectMapper and passes it to DBAdapter.insertData. It then stores
 * dateRefresh under "KEY_MAJ" and, when url is non-null, saves url as the "newLink" server
 * setting.
 */
package ma.foot.can.dto;

import com.fasterxml.jackson.annotation.JsonRootName;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

@JsonRootName("import")
public class ImportingDataDto {

	/**
	 * A list whose key is missing from the JSON stays null, not empty, so each list must be
	 * null-checked before use.
	 */
	private List<JoueurDto> joueurs;

	private List<TerrainDto> terrains;
	private List<PalmaresDto> palmares;
	/**
	 * When present, url is saved as "newLink", and later imports substitute that value for
	 * "serveur" in their request URL.
	 */
	private String url;
	private String dateRefresh;
	private List<ButeurDto> buteurs;
	private List<GroupeDto> groupes;
	private List<MatchDto> matchs;

	@JsonProperty("joueurs")
	public List<JoueurDto> getJoueurs() {
		return joueurs;
	}

	public void setJoueurs(List<JoueurDto> joueurs) {
		this.joueurs = joueurs;
	}

	@JsonProperty("terrains")
	public List<TerrainDto> getTerrains() {
		return terrains;
	}

	public void setTerrains(List<TerrainDto> terrains) {
		this.terrains = terrains;
	}

	@JsonProperty("palmares")
	public List<PalmaresDto> getPalmares() {
		return palmares;
	}

	public void setPalmares(List<PalmaresDto> palmares) {
		this.palmares = palmares;
	}

	@JsonProperty("url")
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@JsonProperty("dateRefresh")
	public String getDateRefresh() {
		return dateRefresh;
	}

	public void setDateRefresh(String dateRefresh) {
		this.dateRefresh = dateRefresh;
	}

	@JsonProperty("buteurs")
	public List<ButeurDto> getButeurs() {
		return buteurs;
	}

	public void setButeurs(List<ButeurDto> buteurs) {
		this.buteurs = buteurs;
	}

	@JsonProperty("groupes")
	public List<GroupeDto> getGroupes() {
		return groupes;
	}

	public void setGroupes(List<GroupeDto> groupes) {
		this.groupes = groupes;
	}

	@JsonProperty("matchs")
	public List<MatchDto> getMatchs() {
		return matchs;
	}

	public void setMatchs(List<MatchDto> matchs) {
		this.matchs = matchs;
	}

}
