// Stand-in for B4A's ListViewWrapper (anywheresoftware.b4a.objects), not served by any registry: written from this app's callers.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import anywheresoftware.b4a.BA;

/** ListView over a SimpleListAdapter; raises <event>_itemclick / _itemlongclick(position, value given to Add*2). */
public class ListViewWrapper extends ViewWrapper<ListView> {
	private SimpleListAdapter adapter;

	@Override
	protected void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		this.ba = ba;
		this.eventName = eventName;
		if (!keepOldObject)
			setObject(new ListView(ba.context));
		final ListView lv = getObject();
		adapter = new SimpleListAdapter(ba);
		lv.setAdapter(adapter);
		if (eventName.length() == 0)
			return;
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ba.raiseEvent(lv, eventName + "_itemclick", position, adapter.getItem(position));
			}
		});
		lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				ba.raiseEvent(lv, eventName + "_itemlongclick", position, adapter.getItem(position));
				return true;
			}
		});
	}

	public void AddSingleLine2(CharSequence text, Object returnValue) {
		adapter.add(0, text, null, null, returnValue);
	}

	public void AddTwoLines2(CharSequence text1, CharSequence text2, Object returnValue) {
		adapter.add(1, text1, text2, null, returnValue);
	}

	public void AddTwoLinesAndBitmap2(CharSequence text1, CharSequence text2, Bitmap bitmap, Object returnValue) {
		adapter.add(2, text1, text2, bitmap, returnValue);
	}

	public void Clear() {
		adapter.items.clear();
		adapter.notifyDataSetChanged();
	}

	public SimpleListAdapter.SingleLineLayout getSingleLineLayout() {
		return adapter.layouts[0];
	}

	public SimpleListAdapter.TwoLinesLayout getTwoLinesLayout() {
		return (SimpleListAdapter.TwoLinesLayout) adapter.layouts[1];
	}

	public SimpleListAdapter.TwoLinesAndBitmapLayout getTwoLinesAndBitmap() {
		return (SimpleListAdapter.TwoLinesAndBitmapLayout) adapter.layouts[2];
	}
}
