/*
 * Supplies the row views for an option menu list. Each row is inflated from list_option_table, or
 * reused from convertView, and gets a label and an icon. Both come from the fixed TikTak_MENU
 * array, picked by row position, not from the TikTakItems list given to the constructor. The
 * inflater is fetched once in the constructor and then shared by every getView call.
 */
package com.zenderia.tiktaktoe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderia.tictaktoe.R;
import com.zenderia.tiktaktoe.utility.TikTakItems;

import java.util.List;

public class TikTakOptionAdapter extends ArrayAdapter<TikTakItems>
{
    private final Context mContext;
    /**
     * getView reads this array by position, so position 2 shows "Game Info" with the info icon,
     * and any position must be below four.
     */
    static final String[] TikTak_MENU = new String[] {"Game",  "Player Settings","Game Info","Exit"};
    private LayoutInflater inflator = null;


    public TikTakOptionAdapter(Context context, List<TikTakItems> tiktakitem)
    {
        super(context, R.layout.list_option_table, tiktakitem);
        this.mContext = context;
        inflator = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Get rowView, inflating a new one when needed
        View rowView = convertView;
        // Reuse views
        if (rowView == null) {
            // Passing parent with attachToRoot false applies the row layout's params, and the
            // ListView attaches the row itself.
            rowView = inflator.inflate(R.layout.list_option_table, parent, false);
        }
        ImageView imgView = (ImageView) rowView.findViewById(R.id.logo);
        TextView label =  (TextView)rowView.findViewById(R.id.label);
        label.setText(TikTak_MENU[position]);

        // Pick the icon for each menu entry
        String s = TikTak_MENU[position];
        // Each of the four labels matches one branch, so a recycled row always has its old icon
        // replaced.
        if (s.equals("Game") )
        {
            imgView.setImageResource(R.drawable.game);
        }
        else  if (s.equals("Player Settings") )
        {
            imgView.setImageResource(R.drawable.setting);
        }
        else  if (s.equals("Game Info") )
        {
            imgView.setImageResource(R.drawable.info);
        }
        else  if (s.equals("Exit") )
        {
            imgView.setImageResource(R.drawable.exit);
        } // end else if
        return rowView;
    }
} // end TikTakOptionAdapter class
