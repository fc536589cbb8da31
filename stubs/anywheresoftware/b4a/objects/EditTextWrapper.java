// Stand-in for B4A's EditTextWrapper (anywheresoftware.b4a.objects), not served by any registry: written from this app's callers.
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import anywheresoftware.b4a.BA;

/** EditText; raises <event>_textchanged(old, new). */
public class EditTextWrapper extends TextViewWrapper<EditText> {
	@Override
	protected void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new EditText(ba.context));
		super.innerInitialize(ba, eventName, true);
		if (eventName.length() == 0)
			return;
		final EditText et = getObject();
		// Only <event>_textchanged is wired here; B4A's EditText also raises EnterPressed and
		// FocusChanged.
		et.addTextChangedListener(new TextWatcher() {
			String old = "";

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				old = s.toString();
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				ba.raiseEvent(et, eventName + "_textchanged", old, s.toString());
			}
		});
	}

	public void setHint(String hint) {
		getObject().setHint(hint);
	}

	public void setHintColor(int color) {
		getObject().setHintTextColor(color);
	}

	public void setSingleLine(boolean singleLine) {
		getObject().setSingleLine(singleLine);
	}
}
