package ma.tyltnlwm.can.terrain;

/**
 * One stadium of TerrainAdapter's list; the logo is a drawable name.
 */
public class ModeleTerrain {

	private String logoSrc;

	public String getLogoSrc() {
		return logoSrc;
	}
}
