/*
 * Shows one row per player name, paired by index with an image resource id from a parallel list.
 * getView inflates item_event_match anew on every call without using convertView. The count comes
 * from the players list, so imgid needs at least as many entries, or get(position) throws.
 */
package ma.tyltnlwm.can.match;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import ma.tyltnlwm.cupafrica2017.R;

public class CustonEventAdapter extends ArrayAdapter<String> {
    private Context context;
    private List<String> playerName;
    private List<Integer> imageId;

    public CustonEventAdapter(Context context, List<Integer> imgid, List<String> players) {

        super(context, R.layout.item_event_match, players);

        this.context = context;
        this.playerName = players;
        this.imageId = imgid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View rowView = inflater.inflate(R.layout.item_event_match, parent, false);

        ImageView imageView = (ImageView) rowView.findViewById(R.id.typecarte1);
        TextView joueur = (TextView) rowView.findViewById(R.id.joueur1);



        // At position 2, imageId.get(2) is paired with playerName.get(2). The name is shown after
        // one leading space.
        imageView.setImageResource(imageId.get(position).intValue());
        joueur.setText(" "+playerName.get(position));

        return rowView;
    }
}
