/*
 * A search bar view that inflates a themed layout with an edit field, a close button and a voice
 * button, and turns user input into ISearchListener calls. Typed text flows through an RxBinding
 * stream that skips its first emission, is debounced by throttleDelay and is delivered trimmed on
 * the main thread. It goes to onSearchTermChanged or onSearch, depending on searchOnTyping and on
 * whether the term is empty. The IME search action and speech results can also call onSearch
 * directly. The stream subscription is cancelled on detach and rebuilt on attach or on a throttle
 * change, and keyboard visibility follows the edit field's focus.
 */
package com.brilalia.autobeat.ui_components;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.speech.RecognizerIntent;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.databinding.CustomSearchViewBinding;
import com.brilalia.autobeat.themes.ColorViewModel;
import com.brilalia.autobeat.utils.Android.ez.ActivityBase;
import com.brilalia.autobeat.utils.Android.ez.Log;
import com.brilalia.autobeat.utils.Android.ez.ez;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SearchView extends LinearLayout {
	/**
	 * Default debounce interval in milliseconds for the text-change stream.
	 */
	public static final int THROTTLE_DEFAULT = 200;

	/**
	 * Results come back to the host activity under this code and reach this view only when passed
	 * to onSpeechRecognizerResult.
	 */
	public static final int SEARCH_VIEW_SPEECH_REQUEST_CODE = 88;
	/**
	 * Values accepted by setLayout; any other value leaves the icon container as it is.
	 */
	public static final int LAYOUT_MINIMAL = 0;
	public static final int LAYOUT_NORMAL = 1;
	Observable<CharSequence> searchField;
	/**
	 * True only while clearFocus runs, so that requestFocus refuses focus during that window.
	 */
	private boolean mClearingFocus = false;
	private final LinearLayout mIconContainer;
	private final EditText mEditText;
	/**
	 * Defaults to false, so debounced typing reports through onSearchTermChanged until this is
	 * enabled.
	 */
	private boolean searchOnTyping;

	/**
	 * Placeholder that only logs, so the listener field is never null and callers need no null
	 * checks.
	 */
	ISearchListener nullListener =
			new ISearchListener()
			{
				@Override
				public void onSearch(String searchTerm)
				{
					Log.e("null listener onSearch: %s", searchTerm);
				}

				@Override
				public void onSearchTermChanged(String term)
				{
					Log.e("search term changed but no listener is set: %s", term);
				}
			};


	private ISearchListener listener = nullListener;
	private int throttleDelay = THROTTLE_DEFAULT;
	Subscription mSearchFieldSubscription;
	private boolean handleBackPress = true;
	/**
	 * Posted rather than run at once so the keyboard is requested after the focus change settles;
	 * setImeVisibility(false) removes it so a pending show cannot reopen the keyboard.
	 */
	private Runnable mShowImeRunnable = new Runnable()
	{
		public void run()
		{
			InputMethodManager imm =
					(InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) imm.showSoftInput(mEditText, 0);
		}
	};

	public SearchView(Context context)
	{
		this(context, null);
	}

	public SearchView(Context context, AttributeSet attr)
	{
		this(context, attr, 0);
	}

	public SearchView(Context context, AttributeSet attr, int defStyleAttr)
	{
		super(context, attr, defStyleAttr);

		LayoutInflater inflater =
				(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// attachToRoot is true, so the layout's children become children of this view and the
		// findViewById calls below can find them.
		CustomSearchViewBinding bindings =
				DataBindingUtil.inflate(inflater, R.layout.custom_search_view, this, true);
		bindings.setSkin(ColorViewModel.getInstance());
		mIconContainer = (LinearLayout) findViewById(R.id.search_icon_container);
		mEditText = (EditText) findViewById(R.id.filter_bar_search_view);
		mEditText.setOnFocusChangeListener(
				new OnFocusChangeListener()
				{
					@Override
					public void onFocusChange(View v, boolean hasFocus)
					{
						setImeVisibility(hasFocus);
					}
				});
		mEditText.setOnEditorActionListener(
				new TextView.OnEditorActionListener()
				{
					@Override
					public boolean onEditorAction(
							TextView v, int actionId, KeyEvent event)
					{
						// The keyboard's search key hides the keyboard, drops focus and reports
						// the untrimmed text through onSearch whatever searchOnTyping is;
						// returning true consumes the action.
						if (actionId == EditorInfo.IME_ACTION_SEARCH) {
							setImeVisibility(false);
							clearFocus();
							listener.onSearch(mEditText.getText().toString());
							return true;
						}
						return false;
					}
				});


		// Requests a keyboard without suggestions for the search text.
		mEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD |
		                       InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

		// Kept as a field so initFieldObservable can subscribe again after a detach or a throttle
		// change.
		searchField = RxTextView.textChanges(mEditText);
		initFieldObservable();
		ImageView closeBtn = (ImageView) findViewById(R.id.filter_search_close_btn);
		closeBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Clearing the text emits a change that reaches the listener after the debounce as
				// onSearchTermChanged(""), because an empty term never goes to onSearch.
				mEditText.setText("");
				ez.requestFocusWithKeyboard(mEditText, getHostActivity());
				mEditText.setSelection(0);
			}
		});
		ImageView voiceBtn = (ImageView) findViewById(R.id.search_voice_btn);
		voiceBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				displaySpeechRecognizer();
			}
		});
	}

	/**
	 * Rebuilds the subscription because the debounce interval is fixed when the stream is built.
	 */
	public void setThrottle(int throttle) {
		this.throttleDelay = throttle;
		initFieldObservable();
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// Restores the stream that was cancelled when the view left the window.
		if (mSearchFieldSubscription == null || mSearchFieldSubscription.isUnsubscribed()) {
			initFieldObservable();
		}
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		unsubscribeObservable();
	}

	/**
	 * skip(1) drops the text that textChanges emits at once on subscribe, so resubscribing does
	 * not re-report the current text. Example with a 200 ms delay: typing "ab" in under 200 ms
	 * yields one call with "ab". "  " trims to "" and goes to onSearchTermChanged, while "rock "
	 * with searchOnTyping on becomes onSearch("rock").
	 */
	private void initFieldObservable() {
		unsubscribeObservable();
		mSearchFieldSubscription = searchField
				.skip(1)
				.debounce(throttleDelay, TimeUnit.MILLISECONDS)
				.onBackpressureLatest()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<CharSequence>()
				{
					@Override
					public void call(CharSequence charSequence)
					{
						if (charSequence != null) {
							String search = charSequence.toString().trim();
							if (search.isEmpty() || !searchOnTyping) listener.onSearchTermChanged(search);
							else listener.onSearch(search);
						}
					}
				});
	}

	private void unsubscribeObservable() {
		if (mSearchFieldSubscription != null && !mSearchFieldSubscription.isUnsubscribed()) {
			mSearchFieldSubscription.unsubscribe();
		}
	}

	/**
	 * A null listener is replaced by nullListener, which keeps the listener field non-null.
	 */
	public void setSearchListener(ISearchListener listener) {
		if (listener == null) this.listener = nullListener;
		else this.listener = listener;

	}

	/**
	 * Does nothing when no current activity is available.
	 */
	private void displaySpeechRecognizer()
	{
		ActivityBase baseActivity = getHostActivity();
		if (baseActivity != null) {
			Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
			intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
			                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
			baseActivity.startActivityForResult(intent, SEARCH_VIEW_SPEECH_REQUEST_CODE);
		}
	}

	/**
	 * requestCode is not checked, and the first recognition result is used. setText also feeds the
	 * text stream, so with searchOnTyping on the debounced stream delivers onSearch, and otherwise
	 * onSearch is called here directly.
	 */
	public void onSpeechRecognizerResult(int requestCode, Intent data)
	{
		if (data != null) {
			List<String> results = data.getStringArrayListExtra(
					RecognizerIntent.EXTRA_RESULTS);
			data.getFloatArrayExtra(RecognizerIntent.EXTRA_CONFIDENCE_SCORES);

			String spokenText = results.get(0);
			mEditText.setText(spokenText);
			mEditText.setSelection(mEditText.getText().length());
			if (listener == null) {
			}
			if (!searchOnTyping) listener.onSearch(spokenText);
		}
	}

	/**
	 * Showing is deferred through the posted runnable; hiding cancels any pending show before it
	 * closes the keyboard.
	 */
	private void setImeVisibility(final boolean visible)
	{
		if (visible) {
			post(mShowImeRunnable);
		} else {
			removeCallbacks(mShowImeRunnable);
			InputMethodManager imm =
					(InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				imm.hideSoftInputFromWindow(getWindowToken(), 0);
			}
		}
	}

	/**
	 * While clearFocus is running, focus requests are refused so that the view does not take focus
	 * back.
	 */
	@Override
	public boolean requestFocus(int direction, Rect previouslyFocusedRect)
	{
		// Don't accept focus if in the middle of clearing focus
		if (!mClearingFocus && isFocusable()) {
			return super.requestFocus(direction, previouslyFocusedRect);
		}
		return false;
	}

	private ActivityBase getHostActivity()
	{
		ActivityBase activity = AutobeatApp.getCurrentActivity();
		return activity;
	}

	/*
	 * Forward back key presses to the host activity when handleBackPress is off
	 */
	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event)
	{
		// Only the first ACTION_DOWN (repeat count 0) starts tracking; onBackPressed fires on a
		// matching, non-cancelled ACTION_UP. Other keys, or back when handleBackPress is true, go
		// to the superclass.
		boolean handled = false;

		if (!handleBackPress && event.getKeyCode() ==
		                        KeyEvent.KEYCODE_BACK) {
			KeyEvent.DispatcherState state =
					getKeyDispatcherState();
			if (state != null) {
				if (event.getAction() ==
				    KeyEvent.ACTION_DOWN &&
				    event.getRepeatCount() == 0) {
					// event came from a key press, i.e.
					// ignore events from repeated key
					// down events from a held down
					// button

					state.startTracking(event, this);
					handled = true;
				}
				else if (event.getAction() ==
				         KeyEvent.ACTION_UP &&
				         !event.isCanceled() &&
				         state.isTracking(event)) {
					ActivityBase activity =
							getHostActivity();
					if (activity != null) activity.onBackPressed();
					handled = true;
				}
			}
		}

		if (!handled) handled = super.dispatchKeyEventPreIme(event);

		return handled;
	}


	/**
	 * The flag is set before super.clearFocus and reset at the end, so any requestFocus on this
	 * view during clearing returns false; the keyboard is hidden first.
	 */
	@Override
	public void clearFocus()
	{
		mClearingFocus = true;
		setImeVisibility(false);
		super.clearFocus();
		mEditText.clearFocus();
		mClearingFocus = false;
	}

	public void setText(String message)
	{
		this.mEditText.setText(message);
	}

	public String getText()
	{
		return mEditText.getText().toString();
	}

	public EditText getSearchField()
	{
		return mEditText;
	}

	/**
	 * LAYOUT_MINIMAL hides the icon container and LAYOUT_NORMAL shows it.
	 */
	public void setLayout(int layout)
	{
		if (layout == LAYOUT_MINIMAL) mIconContainer.setVisibility(GONE);
		else if (layout == LAYOUT_NORMAL) mIconContainer.setVisibility(VISIBLE);
	}

	/**
	 * SRC_ATOP tints the edit field's background drawable with the given colour.
	 */
	public void setInputFieldColor(int color)
	{
		mEditText.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
	}

	public void setTextColor(int color)
	{
		mEditText.setTextColor(color);
	}

	/**
	 * Does nothing when no current activity is available.
	 */
	public void setKeyboardVisible(boolean visible)
	{
		ActivityBase activity = getHostActivity();
		if (activity != null) {
			if (visible) {
				ez.requestFocusWithKeyboard(mEditText, activity);
			}
			else {
				ez.hideSoftKeyboard(activity);
			}
		}
	}

	public void setSearchOnTyping(boolean searchOnTyping)
	{
		this.searchOnTyping = searchOnTyping;
	}

	/**
	 * onSearch receives submitted queries; onSearchTermChanged receives debounced intermediate or
	 * empty terms.
	 */
	public interface ISearchListener {
		public void onSearch(String searchTerm);
		public void onSearchTermChanged(String searchTerm);
	}

}
