package com.dorvovio.larvaheroesfree.spritetext;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dorvovio.larvaheroesfree.Natives;

import java.nio.charset.Charset;

/**
 * The engine's text input, hidden until the engine enables it. The engine calls it from its GL thread
 * through Natives' setAutomata* methods, so each change to the view is posted to the UI thread. Each
 * character typed is echoed to the engine with Natives.nativeTextEnter(mode, character), and the whole
 * text is handed to Natives.getTextEdit. The engine's text is KSC5601.
 */
public class EchoEditText extends EditText implements TextWatcher {

	private final Activity mActivity;
	private int mMode = 0;
	private boolean mEcho = true;

	public EchoEditText(Activity activity) {
		super(activity);
		mActivity = activity;
		setVisibility(View.GONE);
		addTextChangedListener(this);
	}

	public void setEnable(final boolean flag) {
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				if (flag) {
					setVisibility(View.VISIBLE);
					requestFocus();
					imm.showSoftInput(EchoEditText.this, 0);
				} else {
					imm.hideSoftInputFromWindow(getWindowToken(), 0);
					setVisibility(View.GONE);
				}
			}
		});
	}

	public void setChangable(final boolean flag) {
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				setEnabled(flag);
			}
		});
	}

	public void setMode(final int mode) {
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				mMode = mode;
			}
		});
	}

	public void setText(byte[] text) {
		final String str = new String(text, Charset.forName("KSC5601"));
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				mEcho = false;
				setText(str);
				setSelection(length());
				mEcho = true;
			}
		});
	}

	public void setMaxTextSize(final int size) {
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				setFilters(new InputFilter[] { new InputFilter.LengthFilter(size) });
			}
		});
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (!mEcho) return;
		for (int i = start; i < start + count; i++) {
			Natives.nativeTextEnter(mMode, s.charAt(i));
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		Natives.getTextEdit(s.toString());
	}
}
