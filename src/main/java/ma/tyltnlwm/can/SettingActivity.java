/*
 * Lets the user choose an interface language and a time zone, saves them to the default shared
 * preferences and then opens MainActivity. onCreate loads a banner ad, fills the language spinner
 * from an array picked by the stored language and the zone spinner from a fixed array, and
 * restores both positions. The Validate handler writes the language code, both positions, the zone
 * label and its hour offset, then applies the locale. On the first run it also starts the full
 * import through ImportAsync when online, or shows an offline alert. Cancel returns without saving
 * and is shown only when the launching intent carries the Params extra.
 */
package ma.tyltnlwm.can;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import ma.tyltnlwm.can.db.DBAdapter;
import ma.tyltnlwm.cupafrica2017.R;

public class SettingActivity extends Activity {

	protected Button button;
	protected Button cancel;
	/**
	 * Default shared preferences, read before super.onCreate and shared with MainActivity through
	 * the same keys.
	 */
	protected SharedPreferences settingsKeyValues;
	protected Spinner langue;
	protected Spinner fuseaux;
	/**
	 * Banner created in onCreate; the lifecycle methods below pause, resume and destroy it.
	 */
	private AdView adView;

	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
		 settingsKeyValues = PreferenceManager.getDefaultSharedPreferences(this);
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.setting);

			// Create an ad.
			adView = new AdView(this);
			adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
			adView.setAdSize(AdSize.SMART_BANNER);

			// Add the AdView to the view hierarchy. The view will have no size
			// until the ad is loaded.
			LinearLayout layout = (LinearLayout) findViewById(R.id.banner);
			layout.addView(adView);

			// Create an ad request.
			AdRequest.Builder request =  new AdRequest.Builder();
			AdRequest adRequest =  request.build();
			
			// Start loading the ad in the background.
			adView.loadAd(adRequest);
			
			SharedPreferences.Editor eShow = settingsKeyValues.edit();
			// PUB_SHOW is set to true each time this screen is created.
			eShow.putBoolean("PUB_SHOW",true);
			eShow.commit();
			
		 button =(Button)findViewById(R.id.valider);
		 cancel =(Button)findViewById(R.id.cancel);
		 cancel.setVisibility(View.VISIBLE);
		 langue = (Spinner)findViewById(R.id.langueList);
		
		 ArrayAdapter<CharSequence>  adapter;
		// The array follows the stored code by substring: the default "ng" or "Engli" picks
		// languagesEN, "Fran" languagesFR, "Espa" (contains "pa") languagesES, "Port" (contains
		// "or") languagesPR, and "Arab" languagesAR.
		if(settingsKeyValues.getString("KEY_LANGUAGES","ng").contains("ng"))
			  adapter = ArrayAdapter.createFromResource(this, R.array.languagesEN, android.R.layout.simple_spinner_item);
		else
		  if(settingsKeyValues.getString("KEY_LANGUAGES","ng").contains("Fr"))
			  adapter = ArrayAdapter.createFromResource(this, R.array.languagesFR, android.R.layout.simple_spinner_item);
		  else
		if(settingsKeyValues.getString("KEY_LANGUAGES","ng").contains("pa"))
			  adapter = ArrayAdapter.createFromResource(this, R.array.languagesES, android.R.layout.simple_spinner_item);
		else
			if(settingsKeyValues.getString("KEY_LANGUAGES","ng").contains("or"))
				  adapter = ArrayAdapter.createFromResource(this, R.array.languagesPR, android.R.layout.simple_spinner_item);
			else
				 adapter = ArrayAdapter.createFromResource(this, R.array.languagesAR, android.R.layout.simple_spinner_item);
		
		 adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		 langue.setAdapter(adapter);
		 
		 // With no saved position, index 1 is preselected, which the Validate handler maps to
		 // English.
		 langue.setSelection(settingsKeyValues.contains("KEY_LANGUAGES_POS") ? settingsKeyValues.getInt("KEY_LANGUAGES_POS",1) : 1);
		 
		 fuseaux =(Spinner)findViewById(R.id.fuseauxList);
		 ArrayAdapter<CharSequence> adapterFus = ArrayAdapter.createFromResource(this, R.array.fuseaux, android.R.layout.simple_spinner_item);
		 adapterFus.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		 fuseaux.setAdapter(adapterFus);

		 
		 // KEY_FUSEAUX_POS is saved as a String, so it is parsed back here; with no saved value,
		 // index 12 is preselected.
		 fuseaux.setSelection(settingsKeyValues.contains("KEY_FUSEAUX_POS") ? Integer.valueOf(settingsKeyValues.getString("KEY_FUSEAUX_POS","12")).intValue() : 12);
		 
		 ActionBar actionBar =getActionBar();
		 if(actionBar != null)
		 actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bleu)));
		 
		 button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					SharedPreferences.Editor editor = settingsKeyValues.edit();
				
					// Positions 0 to 4 map to the codes Arab, Engli, Fran, Espa and Port, which
					// MainActivity matches by substring; the spinner arrays must keep this order.
					if(langue.getSelectedItemPosition() == 0)
						editor.putString("KEY_LANGUAGES", "Arab");
					else if(langue.getSelectedItemPosition() == 1)	
						editor.putString("KEY_LANGUAGES", "Engli");
					else if(langue.getSelectedItemPosition() == 2)
						editor.putString("KEY_LANGUAGES", "Fran");
					else if(langue.getSelectedItemPosition() == 3)	
						editor.putString("KEY_LANGUAGES", "Espa");
					else if(langue.getSelectedItemPosition() == 4)
						editor.putString("KEY_LANGUAGES", "Port");
						
					editor.putInt("KEY_LANGUAGES_POS", langue.getSelectedItemPosition());
					editor.putString("KEY_FUSEAUX", String.valueOf(fuseaux.getSelectedItem()));
					// Unlike the language position, the zone position is stored as a String and
					// must stay one for the parse in onCreate.
					editor.putString("KEY_FUSEAUX_POS", String.valueOf(fuseaux.getSelectedItemPosition()));
					String heureToAdd;
					// The offset is the label with "GMT " and "+" removed: plain GMT gives 0, a
					// label such as GMT +3 gives 3, and a minus sign is kept.
					if("GMT".equals(fuseaux.getSelectedItem().toString()))
						heureToAdd = "0"; else
							heureToAdd = fuseaux.getSelectedItem().toString().replace("GMT ", "").replace("+", "");
					
					
					editor.putString("KEY_FUSEAUX_DIFF", heureToAdd);
					
					editor.commit();
					
					// Change the language according to the choice of the user
					
					Configuration config = getBaseContext().getResources().getConfiguration();
					String lang;
					// The locale follows the same positions; 4 or any other value gives pt_PT.
					if(langue.getSelectedItemPosition() == 0)
						lang="ar_EG";
						else if(langue.getSelectedItemPosition() == 1)	
							lang="en_US";
						else if(langue.getSelectedItemPosition() == 2)
							lang="fr_FR";
						else if(langue.getSelectedItemPosition() == 3)	
							lang="es_ES";
						else
							lang="pt_PT";
	         	    if (!config.locale.getLanguage().equals(lang)) {
	        	        Locale locale = new Locale(lang.split("_")[0], lang.split("_")[1]);
	        	        Locale.setDefault(locale);
	        	        Configuration conf = new Configuration();
	        	        conf.locale = locale;
	        	        getApplicationContext().getResources().updateConfiguration(conf, null); 
	        	    }
	        	  
	         	   // With KEY_INIT false, no import has been recorded, and this click decides how
	         	   // the first run goes on.
	         	   if(!settingsKeyValues.getBoolean("KEY_INIT",false)){
		        		if (Utils.isConnected(v.getContext()))
		        		{
		        			// Online: the full import starts and MainActivity opens at once,
		        			// without waiting for the import.
		        			DBAdapter db = new DBAdapter(v.getContext());
		        			Toast.makeText(v.getContext(), "Initialisation...", Toast.LENGTH_SHORT).show();
		        			// Initialize application.
		        			new ImportAsync(v.getContext(),db).execute(getResources().getString(R.string.importData), getResources().getString(R.string.authServer));
		        			Intent intent = new Intent(v.getContext(),MainActivity.class);
		    		   		startActivity(intent);
		    		   	}
		        		else
		        		if(!settingsKeyValues.contains("KEY_INIT")){
		        			// Offline on the first attempt: KEY_INIT is stored as false so later
		        			// offline attempts skip this alert, and MainActivity opens once OK is
		        			// pressed.
		        			try{
		        				editor.putBoolean("KEY_INIT", false);
		        				editor.commit();
		    					AlertDialog alertDialog = new AlertDialog.Builder(SettingActivity.this).create();
		    					alertDialog.setTitle("Info");
		    					// The message is French when the stored code contains Fr, as Fran
		    					// does, and English for every other code.
		    					alertDialog.setMessage(settingsKeyValues.getString("KEY_LANGUAGES","Fr").contains("Fr") ? "Internet indisponible. Merci d'activer la connexion afin d'initialiser l'application" : "Internet not available. Please activate your internet connectivity to initialise the application." );
		    					alertDialog.setIcon(R.drawable.alerticone);
		    					alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
		    						public void onClick(DialogInterface dialog, int which) {
		    							Intent intent = new Intent(SettingActivity.this,MainActivity.class);
		    				    		startActivity(intent);
		    				    	} });	
		    					alertDialog.show();
		    				}catch(Exception e){
		    					e.printStackTrace();
		    				}
		        	   }else{
		        		   // Offline after an earlier attempt: MainActivity opens directly.
		        		   Intent intent = new Intent(SettingActivity.this,MainActivity.class);
				    	   startActivity(intent);
		        	   }
		        		
		        	}else{
		        		Intent intent = new Intent(SettingActivity.this,MainActivity.class);
			    		startActivity(intent);
		        	}
		        	
	           
				}
			});
		 
		 // Returns to MainActivity without writing any preference.
		 cancel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
		        	
		        		Intent intent = new Intent(v.getContext(),MainActivity.class);
			    		startActivity(intent);
		        	
	           
				}
			});
		// Only the launch from MainActivity's settings menu adds Params, so at first run Cancel is
		// hidden and the user must validate.
		if(!getIntent().hasExtra("Params"))
			cancel.setVisibility(View.GONE);
		
		 
	 }

	
	 
	 /**
	  * Reads importData.json from the assets into a buffer sized by available() and decodes it as
	  * UTF-8; on IOException the trace is printed and null is returned.
	  */
	 public String loadJSONFromAsset() {
		    String json = null;
		    try {

		        InputStream is = getAssets().open("importData.json");

		        int size = is.available();

		        byte[] buffer = new byte[size];

		        is.read(buffer);

		        is.close();

		        json = new String(buffer, "UTF-8");


		    } catch (IOException ex) {
		        ex.printStackTrace();
		        return null;
		    }
		    return json;

		} 

	 @Override
		public void onPause() {
			// The banner is paused while the activity is paused and resumed in onResume.
			if (adView != null) {
				adView.pause();
			}
			super.onPause();
			AppEventsLogger.deactivateApp(this);
			
		}

		@Override
		public void onResume() {
			super.onResume();
			if (adView != null) {
				adView.resume();
			}
			AppEventsLogger.activateApp(this);
		}

		/** Called before the activity is destroyed. */
		@Override
		public void onDestroy() {
			// The banner is destroyed before the superclass call, so its resources are released
			// together with the activity.
			if (adView != null) {
				adView.destroy();
			}
			super.onDestroy();
		}

		@Override
		public void onStop() {
			super.onStop();
			if (adView != null) {
				adView.pause();
			}
		}
}
