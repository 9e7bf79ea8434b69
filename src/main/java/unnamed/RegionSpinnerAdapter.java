/*
 * Adapts a list of Geo regions for a spinner, rendering every row as a single TextView from the
 * framework's dropdown layout. The style is fixed at construction and decides whether rows carry
 * the calling code. BaseAdapter's getDropDownView falls back to getView, so the closed spinner and
 * its open rows are formatted alike.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrolor.rewardscore.models.Geo;

import java.util.ArrayList;

/**
 * Regions for a spinner. DEFAULT_STYLE shows each with its calling code ("+1 United States", for
 * phone numbers); NAME_STYLE shows the name alone (for choosing a country).
 */
public class RegionSpinnerAdapter extends BaseAdapter {
    public static final int DEFAULT_STYLE = 0;
    public static final int NAME_STYLE = 1;

    private final Context context;
    private final ArrayList<Geo> regions;
    private final int style;

    /**
     * With no style given, rows show the region name only.
     */
    public RegionSpinnerAdapter(Context context, ArrayList regions) {
        this(context, regions, NAME_STYLE);
    }

    public RegionSpinnerAdapter(Context context, ArrayList regions, int style) {
        this.context = context;
        this.regions = regions;
        this.style = style;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView are not asked for any row.
        return regions == null ? 0 : regions.size();
    }

    @Override
    public Object getItem(int position) {
        return regions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and only its text is replaced.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        Geo geo = regions.get(position);
        // A region without a name falls back to its code. For example, code "US" with country code
        // 1 shows "+1 US" in DEFAULT_STYLE and "US" in any other style.
        String name = geo.getRegionName() != null ? geo.getRegionName() : geo.getRegionCode();
        ((TextView) view).setText(style == DEFAULT_STYLE ? "+" + geo.getCountryCode() + " " + name : name);
        return view;
    }
}
