/*
 * List-backed adapter that shows only each ModeleTerrain's logo in an item_row_terrain view. It
 * reuses the recycled view when the list offers one.
 */
package ma.tyltnlwm.can.terrain;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import ma.tyltnlwm.cupafrica2017.R;

public class TerrainAdapter extends BaseAdapter {
	List<ModeleTerrain> modeleTerrainList;
	Context mContext;
	public TerrainAdapter(Context context, List<ModeleTerrain> modeleTerrain) {
		modeleTerrainList = modeleTerrain;
		mContext = context;
	}
	private TerrainAdapter() { }
	@Override
	public int getCount() {

		return modeleTerrainList.size();
	}
	@Override
	public Object getItem(int position) {

		return modeleTerrainList.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The id is simply the position, so ids follow list order.
		return position;
	}
	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		View view = null;
		if(arg1!=null) {
			view=arg1;
		}
		else {
			// Inflating through getLayoutInflater needs the constructor's context to be an
			// Activity; any other context fails this cast.
			view = ((Activity)mContext).getLayoutInflater().inflate(R.layout.item_row_terrain, arg2, false);
		}
		ModeleTerrain _modeleTerrain = modeleTerrainList.get(arg0);
		 
		 // With a null type, getIdentifier reads the type from the name. For example, logo "x"
		 // becomes "@drawable/x".
		 String path = "@drawable/"+_modeleTerrain.getLogoSrc();
	     int imageResource = mContext.getResources().getIdentifier(path, null, mContext.getPackageName());
	     ((ImageView) view.findViewById(R.id.imageTerrain)).setImageDrawable(mContext.getResources().getDrawable(imageResource));
		return view;
	}

}
