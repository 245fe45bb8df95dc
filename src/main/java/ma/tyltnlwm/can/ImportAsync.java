/*
 * Background task that loads an import JSON document, parses it into an ImportingDataDto, stores
 * it through DBAdapter and records refresh state in the default SharedPreferences. The JSON comes
 * from the constructor when one was given; otherwise it is fetched over HTTP. doInBackground reads
 * url[0] as a URL template containing "serveur" and url[1] as the fallback server, but a saved
 * "newLink" setting takes priority over url[1]. onPostExecute clears the loading flag and the
 * refresh spinner, then notifies the fragment on top of MainActivity.fragmentStack if it is an
 * Obeserver.
 */
package ma.tyltnlwm.can;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import ma.foot.can.dto.ImportingDataDto;
import ma.tyltnlwm.can.db.DBAdapter;
import ma.tyltnlwm.cupafrica2017.R;

import org.codehaus.jackson.map.ObjectMapper;

public class ImportAsync extends AsyncTask<String, Void, Void> {

	private Menu optionsMenu;
	private Context context;
	private DBAdapter db;
	private String json;

	public ImportAsync(Menu menu, Context con, String json) {
		super();
		this.optionsMenu = menu;
		this.context = con;
		this.json = json;
	}
	
	public ImportAsync(Menu menu, Context con, DBAdapter db, String json) {
		super();
		this.optionsMenu = menu;
		this.context = con;
		this.json = json;
		this.db = db;
	}

	public ImportAsync(Menu menu, Context con, DBAdapter db) {
		super();
		this.optionsMenu = menu;
		this.context = con;
		this.db = db;
	}
	
	public ImportAsync(Context con, DBAdapter db) {
		super();
		this.context = con;
		this.db = db;
	}
	
	public ImportAsync(Context con, DBAdapter db, String json) {
		super();
		this.context = con;
		this.db = db;
		this.json = json;
	}

	@Override
	protected Void doInBackground(String... url) {

		try {
			// Each run of whitespace becomes %20, so "a  b" becomes "a%20b". Then every "serveur"
			// in the template is replaced by the chosen server.
			String urls = url[0].replaceAll("\\s+", "%20");
			String jsonData = null;

			SharedPreferences settingsKeyValues = PreferenceManager.getDefaultSharedPreferences(context);

			String serveur = settingsKeyValues.getString("newLink", url[1]);
			urls = urls.replaceAll("serveur", serveur);
			// A preset json skips the network, but the url array must still have two elements,
			// because url[0] and url[1] are read above.
			if (json != null) {
				jsonData = json;
			} else {
				jsonData = HttpRestClient.getData(urls, serveur);
			}

			ObjectMapper mapper = new ObjectMapper();
			// If the fetch returned null, readValue throws, and the catch skips both the database
			// insert and the preference updates.
			ImportingDataDto data = mapper.readValue(jsonData, ImportingDataDto.class);

			db.insertData(data);

			SharedPreferences.Editor editor = settingsKeyValues.edit();
			editor.putString("KEY_MAJ", data.getDateRefresh());
			if (data != null && data.getUrl() != null) {
				editor.putString("newLink", data.getUrl());
			}
			// KEY_INIT is set only when the original url[0] contains "import"; other URLs leave it
			// unchanged.
			if (url[0].contains("import")) {
				editor.putBoolean("KEY_INIT", Boolean.TRUE);
			}
			editor.commit();
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		} finally {
			// The adapter is closed whether or not the import succeeded, so this task must not
			// share a DBAdapter that others are still using.
			if (db != null)
				db.close();
		}
		return null;
	}

	protected void onProgressUpdate() {
	}

	@Override
	protected void onPostExecute(Void result) {

		setRefreshActionButtonState(false);

		// Only the top fragment is notified, and only if it implements Obeserver and is still
		// added to its activity.
		if (!MainActivity.fragmentStack.isEmpty() && MainActivity.fragmentStack.peek() instanceof Obeserver) {

			Fragment frag = MainActivity.fragmentStack.peek();
			if (frag != null && frag.isAdded()) {
				Obeserver observer = (Obeserver) frag;
				observer.notifyFrag();
			}

		}
	}

	/**
	 * Stores the flag under "KEY_LOADING" on every call. When a menu was given, it also shows a
	 * progress view on the refresh item while refreshing and removes it otherwise.
	 */
	public void setRefreshActionButtonState(boolean refreshing) {
		SharedPreferences settingsKeyValues = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = settingsKeyValues.edit();
		editor.putBoolean("KEY_LOADING", refreshing);
		editor.commit();
		if (optionsMenu != null) {
			final MenuItem refreshItem = optionsMenu.findItem(R.id.action_refresh);
			if (refreshItem != null) {
				if (refreshing) {
					refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
				} else {
					refreshItem.setActionView(null);
				}
			}
		}
	}

}
