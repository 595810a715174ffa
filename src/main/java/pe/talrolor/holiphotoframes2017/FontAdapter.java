/*
 * Lists font names and draws each row as a fixed sample text set in that font, for both the closed
 * view and the dropdown. getView and getDropDownView share bindView, which reuses a recycled row
 * and finds its text view through the holder stored in the view's tag.
 */
package pe.talrolor.holiphotoframes2017;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import pe.talrolor.holiphotoframes2017.view.MobTextView;

/**
 * A {@link ArrayAdapter} showing font previews in a list.
 */
public class FontAdapter extends ArrayAdapter<String> {

    LayoutInflater inflater;
    List<String> fonts;
    private Context context;

    public FontAdapter(Activity activity, int textViewResourceId, List<String> fonts) {
        super(activity, textViewResourceId, fonts);
        this.fonts = fonts;
        context = activity;
    }

    /**
     * Inflates only when no recycled view is given; a recycled view already carries its
     * FontViewHolder in the tag, so findViewById runs once per row.
     */
    private View bindView(View view, int position) {

        FontViewHolder holder;
        if (view == null) {

            holder = new FontViewHolder();
            inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.font_type, null, false);
            holder.preview = view.findViewById(R.id.txtFonts);
            view.setTag(holder);

        } else {
            holder = (FontViewHolder) view.getTag();
        }

        // Every row shows the same text; only the font set next differs by position.
        holder.preview.setText("Text Preview");

        //set Typeface
        holder.preview.setFont(context,fonts.get(position));

        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindView(convertView, position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(convertView, position);
    }


    private class FontViewHolder {
        MobTextView preview;
    }

}
