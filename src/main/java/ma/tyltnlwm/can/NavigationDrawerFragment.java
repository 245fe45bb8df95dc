package ma.tyltnlwm.can;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import ma.tyltnlwm.can.db.DBAdapter;
import ma.tyltnlwm.cupafrica2017.R;

/**
 * The drawer of the main screen: the eight sections, the matches of each group round and of each
 * knockout phase. A choice closes the drawer and is handed to the activity; the first section is
 * chosen when the drawer is first created.
 */
public class NavigationDrawerFragment extends Fragment {

	public interface NavigationDrawerCallbacks {
		void onNavigationDrawerItemSelected(int position);
	}

	/**
	 * The positions MainActivity takes, in the drawer's order: the sections 0 to 7, 100 plus a
	 * group round, 300 plus a knockout phase.
	 */
	private static final int[] POSITIONS = { 0, 1, 2, 3, 4, 5, 6, 7, 101, 102, 103, 302, 303, 304, 305 };

	private NavigationDrawerCallbacks mCallbacks;
	private ActionBarDrawerToggle mDrawerToggle;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerListView;
	private View mFragmentContainerView;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mCallbacks = (NavigationDrawerCallbacks) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		if (savedInstanceState == null) {
			selectItem(0);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		int lang = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("KEY_LANGUAGES_POS", 1);
		List<String> titles = new ArrayList<String>();
		for (String title : getResources().getStringArray(R.array.navigation_drawer_items_array)) {
			titles.add(title);
		}
		DBAdapter labels = new DBAdapter(getActivity());
		for (int position : POSITIONS) {
			if (position > 300) {
				titles.add(labels.getCorrectPhase(String.valueOf(position - 300)).split("-")[lang]);
			} else if (position > 100) {
				titles.add(getString(R.string.menu_phase) + (position - 100));
			}
		}
		labels.close();

		mDrawerListView = new ListView(getActivity());
		mDrawerListView.setBackgroundColor(0xFFFFFFFF);
		mDrawerListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		mDrawerListView.setAdapter(new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_activated_1, android.R.id.text1, titles));
		mDrawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
				selectItem(index);
			}
		});
		mDrawerListView.setItemChecked(0, true);
		return mDrawerListView;
	}

	public boolean isDrawerOpen() {
		return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
	}

	/**
	 * @param fragmentId   the id of this fragment in the activity's layout
	 * @param drawerLayout the layout holding the drawer
	 */
	public void setUp(int fragmentId, DrawerLayout drawerLayout) {
		mFragmentContainerView = getActivity().findViewById(fragmentId);
		mDrawerLayout = drawerLayout;
		android.support.v7.app.ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		mDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout, R.string.app_name, R.string.app_name) {
			// The activity's menu puts the chosen screen's title back in the action bar.
			@Override
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
				getActivity().supportInvalidateOptionsMenu();
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				getActivity().supportInvalidateOptionsMenu();
			}
		};
		mDrawerLayout.addDrawerListener(mDrawerToggle);
		mDrawerToggle.syncState();
	}

	private void selectItem(int index) {
		if (mDrawerListView != null) {
			mDrawerListView.setItemChecked(index, true);
		}
		if (mDrawerLayout != null) {
			mDrawerLayout.closeDrawer(mFragmentContainerView);
		}
		if (mCallbacks != null) {
			mCallbacks.onNavigationDrawerItemSelected(POSITIONS[index]);
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mCallbacks = null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return (mDrawerToggle != null && mDrawerToggle.onOptionsItemSelected(item)) || super.onOptionsItemSelected(item);
	}
}
