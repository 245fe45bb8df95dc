/*
 * Hosts the main screen, where a navigation drawer picks a section and each choice builds a
 * fragment that is added over the previous one and pushed on the static fragmentStack, which
 * onBackPressed pops again. onCreate first applies the language saved by SettingActivity, or opens
 * that screen when the language or time-zone key is missing. It may then start a data update
 * through ImportAsync, and only after that inflates the layout and wires the drawer. Shared
 * preferences link the pieces: KEY_INIT chooses between a full import and an update,
 * KEY_UPDATE_INIT holds back the automatic update until onDestroy clears it, and KEY_LOADING
 * mirrors the refresh spinner. The options menu offers settings, a manual refresh and a share
 * action whose intent doShare fills.
 */
package ma.tyltnlwm.can;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.ShareActionProvider;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;
import java.util.Stack;

import ma.tyltnlwm.can.butteur.ButteurFragment;
import ma.tyltnlwm.can.db.DBAdapter;
import ma.tyltnlwm.can.group.GroupsFragment;
import ma.tyltnlwm.can.match.MatchFragment;
import ma.tyltnlwm.can.palmares.PalmaresFragment;
import ma.tyltnlwm.can.players.PlayerFragment;
import ma.tyltnlwm.can.team.TeamFragment;
import ma.tyltnlwm.can.terrain.TerrainFragment;
import ma.tyltnlwm.cupafrica2017.R;

public class MainActivity extends ActionBarActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks {

	/**
	 * Fragment managing the behaviors, interactions and presentation of the navigation drawer.
	 */
	private NavigationDrawerFragment mNavigationDrawerFragment;

	/**
	 * Used to store the last screen title. For use in {@link #restoreActionBar()}.
	 */
	private CharSequence mTitle;
	/**
	 * Fragments shown in R.id.container, with the top one visible and those below hidden. It is
	 * public and static so MatchFragment instances receive it, and each onCreate replaces it with
	 * a new empty stack.
	 */
	public static Stack<Fragment> fragmentStack;
	/**
	 * Set only when the menu is inflated with the drawer closed; while it is null, doShare has no
	 * provider to update.
	 */
	private android.support.v7.widget.ShareActionProvider mShareActionProvider;
	private SharedPreferences sp;
    /**
     * Drawer titles indexed from 0; onSectionAttached reads entry number-1.
     */
    private String[] mNavigationDrawerItemTitles;
    private DrawerLayout mDrawerLayout;
    public static Boolean showAd;
	/**
	 * Created and loaded in every onCreate, then handed to every fragment built in
	 * onNavigationDrawerItemSelected.
	 */
	private InterstitialAd interstitial;
	/**
	 * The last menu given to onCreateOptionsMenu, null until then; used to find the refresh item
	 * and passed to ImportAsync on a manual refresh.
	 */
	private Menu optionsMenu ;
	

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
    	showAd = true;
    	interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

		// Create ad request.
		AdRequest adRequestInt = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		interstitial.loadAd(adRequestInt);
    	sp = PreferenceManager.getDefaultSharedPreferences(this);

    	
    	// SettingActivity's Validate button writes both keys together; if either is missing the
    	// settings screen is started, while this activity still finishes its own setup below.
    	if(sp.contains("KEY_LANGUAGES") && sp.contains("KEY_FUSEAUX")){
    		if(sp.contains("KEY_LANGUAGES")){
    			
    			Configuration config = getBaseContext().getResources().getConfiguration();
    			String lang;
    			// Stored codes are matched by substring: the default "ng" and "Engli" give en_US,
    			// "Fran" gives fr_FR, "Espa" gives es_ES, "Port" gives pt_PT, and "Arab" matches
    			// none and falls through to ar_EG.
    			if(sp.getString("KEY_LANGUAGES", "ng").contains("ng"))
    				lang="en_US";
    			else
    			if(sp.getString("KEY_LANGUAGES", "ng").contains("Fr"))
    				lang="fr_FR";
    			else
    			if(sp.getString("KEY_LANGUAGES", "ng").contains("spa"))
    				lang="es_ES";
    			else
    				if(sp.getString("KEY_LANGUAGES", "ng").contains("ort"))
    					lang="pt_PT";
    				else
    					lang="ar_EG";
        	    if (!config.locale.getLanguage().equals(lang)) {
        	        // lang is split at the underscore into language and country, so fr_FR becomes
        	        // Locale("fr", "FR"); this is applied before super.onCreate and
        	        // setContentView, so resources inflated afterwards use it.
        	        Locale locale = new Locale(lang.split("_")[0], lang.split("_")[1]);
        	        Locale.setDefault(locale);
        	        Configuration conf = new Configuration();
        	        conf.locale = locale;
        	        getApplicationContext().getResources().updateConfiguration(conf, null); 
        	    }
    		}
    	}else{
    		// Popup settings
        	Intent intent = new Intent(this,SettingActivity.class);
    		startActivity(intent);
    	}
    	
    	
    	// An automatic update runs only after data was already imported (KEY_INIT) and when no
    	// update has been started since onDestroy last cleared KEY_UPDATE_INIT.
    	if(sp.getBoolean("KEY_UPDATE_INIT",false)==false && sp.getBoolean("KEY_INIT",false))
    	{
    		SharedPreferences.Editor editor = sp.edit();
    		// The flag is committed before the connectivity check, so an offline start also
    		// counts, and no automatic update runs again until onDestroy resets it.
    		editor.putBoolean("KEY_UPDATE_INIT",true);
			editor.commit();
			
    		if (Utils.isConnected(this))
			{
    			DBAdapter db = new DBAdapter(this);
    			// The update URL is the updateData string with the stored KEY_MAJ value, or its
    			// default, appended; the authServer string is the second argument.
    			new ImportAsync(this,db).execute(getResources().getString(R.string.updateData) + sp.getString("KEY_MAJ", "10-10-2013 10:00"),
						getResources().getString(R.string.authServer));
				
			}
    	}
    	
    	
    	// It must exist before any drawer selection, because onNavigationDrawerItemSelected pushes
    	// onto it.
    	fragmentStack = new Stack<Fragment>();
    	// Fragments that the system restores report their section, and so the title, during
    	// super.onCreate.
        mTitle = getTitle();
        // Loaded before super.onCreate so onSectionAttached can already index it when restored
        // fragments report their section.
        mNavigationDrawerItemTitles= getResources().getStringArray(R.array.navigation_drawer_items_array);
    	
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        
        // The drawer fragment is declared in the layout, so this lookup only works after
        // setContentView.
        mNavigationDrawerFragment = (NavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);

        // Set up the drawer.
        mNavigationDrawerFragment.setUp(
                R.id.navigation_drawer,
                (DrawerLayout) findViewById(R.id.drawer_layout));
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		ActionBar actionBar = getActionBar();
		// Any exception here, for example from a null action bar, is ignored and the default
		// background stays.
		try{actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bleu)));}catch(Exception e){}
		
		SharedPreferences.Editor editor = sp.edit();
	    try {
	    	  // KEY_FACEBOOK_APPS records whether the package com.facebook.katana is installed;
	    	  // getApplicationInfo throws NameNotFoundException when it is not.
	    	  getPackageManager().getApplicationInfo("com.facebook.katana", 0);
	    	  editor.putBoolean("KEY_FACEBOOK_APPS", true);
	    	  editor.commit();
	    	} catch (PackageManager.NameNotFoundException e) {
	    		editor.putBoolean("KEY_FACEBOOK_APPS", false);
	    	  	editor.commit();
	   	}
	
	    
    }
    @Override
    public void onNavigationDrawerItemSelected(int position) {
        // update the main content by adding the selected fragment on top of the stack
    	Fragment fragment=null;
    	// Positions from 300 up open match mode 3 with index position-300; for example, 305 gives
    	// 5. Positions from 100 to 299 also pass position-100; for example, 112 gives 12.
    	// Positions without a case below, such as 8, leave fragment null and only log an error.
    	if(position >= 300)
    	{
    		fragment=  MatchFragment.newInstance(position-300,3,getApplicationContext(), MainActivity.fragmentStack,interstitial);
    	}
    	else 
    	if(position >= 100)
    	{
    		// This overload takes the raw position as its first argument and the offset index
    		// last, unlike the match-mode call above.
    		fragment=  MatchFragment.newInstance(position, getApplicationContext(), MainActivity.fragmentStack,interstitial,position-100);
    	}
    	else 
    	switch(position)
    	{
    	 // Rows 0 to 7 pass position + 1, the 1-based number that onSectionAttached turns back
    	 // into a title index; rows 0 and 1 both open MatchFragment, with sections 1 and 2.
    	 case 0:
    	 {
    		 fragment =MatchFragment.newInstance(position + 1, getApplicationContext(), MainActivity.fragmentStack,interstitial);
    		 break;
    	 }
    	 case 1:
    	 {
    		 fragment =MatchFragment.newInstance(position + 1,getApplicationContext(), MainActivity.fragmentStack,interstitial);
    		 break;
    	 }
    	 case 2:
    	 {
    		 fragment = GroupsFragment.newInstance(position + 1,getApplicationContext(),interstitial);
    		 break;
    	 }
     	 case 3:
     	 {
     		 fragment =TeamFragment.newInstance(position + 1,getApplicationContext(),interstitial);
     		 break;
     	 }
     	 case 4:
     	 {
     		 fragment =ButteurFragment.newInstance(position + 1,getApplicationContext(),interstitial);
     		 break;
     	 }
     	 case 5:
     	 {
     		 fragment =TerrainFragment.newInstance(position + 1,getApplicationContext(),interstitial);
     		 break;
     	 }
     	 case 6:
      	 {
      		 fragment =PlayerFragment.newInstance(position + 1,getApplicationContext(),interstitial);
      		 break;
      	 }
     	 case 7:
      	 {
      		 fragment =PalmaresFragment.newInstance(position + 1,getApplicationContext(),interstitial);
      		 break;
      	 }
    	}
 	
   
    	// While KEY_INIT is false and a connection exists, every selection starts a full import
    	// from the importData URL, even when no fragment was built.
    	if(!sp.getBoolean("KEY_INIT",false) && Utils.isConnected(this)){
    		DBAdapter db = new DBAdapter(this);
    		new ImportAsync(this,db).execute(getResources().getString(R.string.importData), getResources().getString(R.string.authServer));
    	}
        // Adding the new Fragment
     	if(fragment != null)
     	{
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.container, fragment);
        // The previous top is paused by hand and hidden rather than removed, so it keeps its state
        // and onBackPressed can show it again.
        if(fragmentStack != null && fragmentStack.size() >0){
	        fragmentStack.lastElement().onPause();
	        ft.hide(fragmentStack.lastElement());
        }
        // The push follows the add in the same transaction, so the stack top matches the fragment
        // just placed in the container.
        fragmentStack.push(fragment);
        ft.commit();
     	}
     	else
    	Log.e("MainActivity", "Error in creating fragment");
    }
    
    
    @Override
    public void onBackPressed() {
    	// With fewer than two entries there is nothing underneath to reveal, so the default back
    	// handling runs instead.
    	if(fragmentStack.size()>= 2)
    	{
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // Order matters: pause the top, remove it, then resume, re-attach and show the new top.
            fragmentStack.lastElement().onPause();
            ft.remove(fragmentStack.pop());
            fragmentStack.lastElement().onResume();
            // Attached again by hand, the new top reports its section, so its title comes back.
            fragmentStack.lastElement().onAttach(this);
            ft.show(fragmentStack.lastElement());
            ft.commit();
    	}else{
    		
    		super.onBackPressed();
    	}
    }
    /**
     * number is 1-based, so 3 picks the third drawer title; 0, a negative value or one past the
     * end throws ArrayIndexOutOfBoundsException, which is caught and gives the first title.
     */
    public void onSectionAttached(int number) {
        Log.i("MainActivity", "onSectionAttached");
        try{
        	mTitle = mNavigationDrawerItemTitles[number-1]; 
        }catch(Exception e){
        	mTitle = mNavigationDrawerItemTitles[0]; 
        }
        // The menu is built again, and restoreActionBar shows the new title.
        supportInvalidateOptionsMenu();
    }

    /**
     * Called from onCreateOptionsMenu only while the drawer is closed, so the title stored by
     * onSectionAttached appears after each menu rebuild.
     */
    public void restoreActionBar() {
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setNavigationMode(android.support.v7.app.ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(mTitle);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	boolean ret;
    	// Stored even when the drawer is open, but items are inflated only when it is closed, so
    	// lookups on this menu can find nothing.
    	optionsMenu =menu;
        if (!mNavigationDrawerFragment.isDrawerOpen()) {
            // Only show items in the action bar relevant to this screen
            // if the drawer is not showing. Otherwise, let the drawer
            // decide what to show in the action bar.
            getMenuInflater().inflate(R.menu.main, menu);
            restoreActionBar();
            MenuItem item1 = menu.findItem(R.id.menu_item_share);
            // The provider is fetched again on each rebuild, and doShare sets its intent right
            // away so sharing is ready before the item is tapped.
            mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(item1);
            doShare();
            ret = true;
        }else
       	   ret = super.onCreateOptionsMenu(menu);

        return ret;
       
    }


	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Settings and refresh return true; every other item returns the superclass result.
        boolean ret = true;
        if(item.getItemId() == R.id.action_settings)
        {
        	Intent intent = new Intent(this,SettingActivity.class);
        	// The Params extra makes SettingActivity show its Cancel button; the first-run launch
        	// from onCreate has no extra, so Cancel stays hidden there.
        	intent.putExtra("Params","YEP");
			startActivity(intent);
        }else
        if(item.getItemId() == R.id.action_refresh)
        {
        	
			if (Utils.isConnected(this))
			{
				// The progress view and KEY_LOADING are set before the import starts; nothing in
				// this method clears them.
				setRefreshActionButtonState(true);
				DBAdapter db = new DBAdapter(this);
				// With no import recorded, the full importData URL is used; otherwise an update
				// from the stored KEY_MAJ value, with optionsMenu passed along.
				if(!sp.getBoolean("KEY_INIT",false))
					new ImportAsync(optionsMenu,this,db).execute(getResources().getString(R.string.importData),
							getResources().getString(R.string.authServer));
				else
					new ImportAsync(optionsMenu,this,db).execute(getResources().getString(R.string.updateData) + sp.getString("KEY_MAJ", "10-10-2013 10:00"),
							getResources().getString(R.string.authServer));
				Toast.makeText(this,getResources().getString(R.string.alert_maj), Toast.LENGTH_SHORT).show();
			} else {
				try{
					AlertDialog alertDialog = new AlertDialog.Builder(this).create();
					alertDialog.setTitle(getResources().getString(R.string.alert_info));
					alertDialog.setMessage(getResources().getString(R.string.alert_internet));
					alertDialog.setIcon(R.drawable.alerticone);
					// The OK button only closes the dialog.
					alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
								return;
						} });	
					alertDialog.show();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}else
        {
        	// Share refreshes the intent and then still goes through the superclass handler.
        	if(item.getItemId() == R.id.menu_item_share)
        		doShare();
        	ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }
	
	/**
	 * Saves the state under KEY_LOADING, then swaps the refresh item's action view: the
	 * indeterminate progress layout when true, none when false. Without a built menu or a refresh
	 * item, only the preference changes.
	 */
	public void setRefreshActionButtonState(final boolean refreshing) {
		 SharedPreferences.Editor e = sp.edit();
		 e.putBoolean("KEY_LOADING", refreshing);
		 e.commit();
		 if (optionsMenu != null) {
	        MenuItem refreshItem = optionsMenu.findItem(R.id.action_refresh);
	        if (refreshItem != null) {
	            if (refreshing) {
	                refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
	            } else {
	            	refreshItem.setActionView(null);
	            }
	        }
		 }
	 }
	 
	 
	 @Override
	public void onDestroy() {
		 SharedPreferences.Editor e = sp.edit();
		 // Clearing KEY_UPDATE_INIT lets the next onCreate start the automatic update again.
		 e.putBoolean("KEY_UPDATE_INIT", false);
		 e.commit();
		super.onDestroy();
	}


	


	@Override
	protected void onResume() {
		super.onResume();
		// activateApp here and deactivateApp in onPause mark when this screen is in front for the
		// app events logger.
		AppEventsLogger.activateApp(this);
	}


	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		AppEventsLogger.deactivateApp(this);
	}

	public void doShare() {
		// populate the share intent with data
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		// Each % in the shareText string is replaced by this app's package name.
		sendIntent.putExtra(Intent.EXTRA_TEXT,getResources().getString(R.string.shareText).replace("%", getPackageName()));
		System.out.println(getResources().getString(R.string.shareText).replace("%", getPackageName()));
		sendIntent.setType("text/plain");
		// Before the menu exists the provider is null and the intent is dropped;
		// onCreateOptionsMenu calls this again once the provider is set.
		if(mShareActionProvider!=null){
			mShareActionProvider.setShareIntent(sendIntent);
		}
	}
}
