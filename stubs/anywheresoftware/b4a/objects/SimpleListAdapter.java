// Stand-in for B4A's ListView adapter SimpleListAdapter (anywheresoftware.b4a.objects), not served by any registry: written from this app's callers.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import java.util.ArrayList;

/** Rows of three kinds (single line, two lines, two lines and bitmap); each kind has a template layout whose views are styled once and copied to every row. */
public class SimpleListAdapter extends BaseAdapter {
	static class Item {
		int type;
		CharSequence text1, text2;
		Bitmap bitmap;
		Object value;
	}

	final ArrayList<Item> items = new ArrayList<Item>();
	final SingleLineLayout[] layouts;

	SimpleListAdapter(BA ba) {
		layouts = new SingleLineLayout[] { new SingleLineLayout(ba), new TwoLinesLayout(ba), new TwoLinesAndBitmapLayout(ba) };
	}

	void add(int type, CharSequence text1, CharSequence text2, Bitmap bitmap, Object value) {
		Item it = new Item();
		it.type = type;
		it.text1 = text1;
		it.text2 = text2;
		it.bitmap = bitmap;
		it.value = value;
		items.add(it);
		notifyDataSetChanged();
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position).value;
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		return items.get(position).type;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Item it = items.get(position);
		SingleLineLayout l = layouts[it.type];
		BALayout row = convertView != null ? (BALayout) convertView : l.newRow(parent);
		l.apply(row, it);
		return row;
	}

	static int dip(int v) {
		return Math.round(v * BA.applicationContext.getResources().getDisplayMetrics().density);
	}

	static LabelWrapper template(BA ba, int left, int top, int height, float size) {
		LabelWrapper l = new LabelWrapper();
		l.Initialize(ba, "");
		l.getObject().setLayoutParams(new BALayout.LayoutParams(left, top, ViewGroup.LayoutParams.MATCH_PARENT, height));
		l.setTextSize(size);
		l.setGravity(Gravity.CENTER_VERTICAL);
		return l;
	}

	static void copyGeometry(View from, View to) {
		ViewGroup.LayoutParams f = from.getLayoutParams();
		BALayout.LayoutParams b = f instanceof BALayout.LayoutParams ? (BALayout.LayoutParams) f : new BALayout.LayoutParams(0, 0, f.width, f.height);
		to.setLayoutParams(new BALayout.LayoutParams(b.left, b.top, b.width, b.height));
		to.setVisibility(from.getVisibility());
		Drawable bg = from.getBackground();
		to.setBackground(bg == null || bg.getConstantState() == null ? bg : bg.getConstantState().newDrawable());
		to.setPadding(from.getPaddingLeft(), from.getPaddingTop(), from.getPaddingRight(), from.getPaddingBottom());
	}

	static void copyLabel(TextView from, TextView to, CharSequence text) {
		copyGeometry(from, to);
		to.setTextSize(TypedValue.COMPLEX_UNIT_PX, from.getTextSize());
		to.setTextColor(from.getTextColors());
		to.setTypeface(from.getTypeface());
		to.setGravity(from.getGravity());
		to.setShadowLayer(from.getShadowRadius(), from.getShadowDx(), from.getShadowDy(), from.getShadowColor());
		if (from.getMaxLines() == 1)
			to.setSingleLine(true);
		to.setEllipsize(from.getEllipsize());
		to.setSelected(from.isSelected());
		to.setText(text);
	}

	/** Template of single-line rows: Label and the item height. */
	public static class SingleLineLayout {
		public LabelWrapper Label;
		int itemHeight;

		SingleLineLayout(BA ba) {
			itemHeight = dip(50);
			Label = template(ba, dip(5), 0, itemHeight, 18);
		}

		public int getItemHeight() {
			return itemHeight;
		}

		public void setItemHeight(int height) {
			itemHeight = height;
		}

		BALayout newRow(ViewGroup parent) {
			BALayout row = new BALayout(parent.getContext());
			row.addView(new TextView(parent.getContext()));
			return row;
		}

		void apply(BALayout row, Item it) {
			row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
			copyLabel(Label.getObject(), (TextView) row.getChildAt(0), it.text1);
		}
	}

	/** Template of two-line rows: adds SecondLabel. */
	public static class TwoLinesLayout extends SingleLineLayout {
		public LabelWrapper SecondLabel;

		TwoLinesLayout(BA ba) {
			super(ba);
			itemHeight = dip(60);
			Label = template(ba, dip(5), dip(2), dip(35), 18);
			SecondLabel = template(ba, dip(5), dip(37), dip(20), 14);
		}

		@Override
		BALayout newRow(ViewGroup parent) {
			BALayout row = super.newRow(parent);
			row.addView(new TextView(parent.getContext()));
			return row;
		}

		@Override
		void apply(BALayout row, Item it) {
			super.apply(row, it);
			copyLabel(SecondLabel.getObject(), (TextView) row.getChildAt(1), it.text2);
		}
	}

	/** Template of two-line rows with a bitmap: adds ImageView. */
	public static class TwoLinesAndBitmapLayout extends TwoLinesLayout {
		public ImageViewWrapper ImageView;

		TwoLinesAndBitmapLayout(BA ba) {
			super(ba);
			Label.setLeft(dip(60));
			SecondLabel.setLeft(dip(60));
			ImageView = new ImageViewWrapper();
			ImageView.Initialize(ba, "");
			ImageView.getObject().setLayoutParams(new BALayout.LayoutParams(dip(5), dip(5), dip(50), dip(50)));
		}

		@Override
		BALayout newRow(ViewGroup parent) {
			BALayout row = super.newRow(parent);
			row.addView(new ImageView(parent.getContext()));
			return row;
		}

		@Override
		void apply(BALayout row, Item it) {
			super.apply(row, it);
			ImageView iv = (ImageView) row.getChildAt(2);
			copyGeometry(ImageView.getObject(), iv);
			iv.setScaleType(ImageView.getObject().getScaleType());
			iv.setImageBitmap(it.bitmap);
		}
	}
}
