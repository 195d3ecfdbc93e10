package com.hl.nianliao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hl.nianliao.R;
import com.hl.nianliao.view.ViewExt;

/**
 * 自定义对话框
 */
public class DiySystemDialog extends Dialog {
	public DiySystemDialog(Context context) {
		super(context);
	}

	public DiySystemDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Collects texts, listeners and flags. Nothing is inflated until create().
	 */
	public static class Builder {
		private Context context;
		private String message;
		private String title;
		private View contentView;
		private String positiveButtonText;
		private String negativeButtonText;
		private OnClickListener positiveButtonClickListener;
		private OnClickListener negativeButtonClickListener;
		/**
		 * isCancle controls dismissal by touching outside. isOnKeyCancle controls the back key.
		 */
		private boolean isCancle = false;
		private boolean isOnKeyCancle = false;
		private int positiveButtonTextColor;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * Set the Dialog message from String
		 */
		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * Set the Dialog message from resource
		 */
		public Builder setMessage(int message) {
			this.message = (String) context.getText(message);
			return this;
		}

		/**
		 * Set the Dialog title from resource
		 */
		public Builder setTitle(int title) {
			this.title = (String) context.getText(title);
			return this;
		}

		/**
		 * Set the Dialog title from String
		 */
		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		/**
		 * Set a custom content view for the Dialog. If a message is set, the
		 * contentView is not added to the Dialog...
		 */
		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		public Builder setIsCancle(boolean falg) {
			this.isCancle = falg;
			return this;
		}

		public Builder setOnKeyCancle(boolean flag) {
			this.isOnKeyCancle = flag;
			return this;
		}

		private boolean isDisplayClose=false;
		public Builder setDisplayClose(boolean isDisplayClose){
			this.isDisplayClose=isDisplayClose;
			return this;
		}

		/**
		 * Set the positive button resource and it's listener
		 */
		public Builder setPositiveButton(int positiveButtonText,
				OnClickListener listener) {
			this.positiveButtonText = (String) context
					.getText(positiveButtonText);
			this.positiveButtonClickListener = listener;
			return this;
		}

		/**
		 * Set the positive button text and it's listener
		 */
		public Builder setPositiveButton(String positiveButtonText,
				OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		/**
		 * Set the positive button resource, its text color and its listener
		 */
		public Builder setPositiveButton(int positiveButtonText,
				int positiveButtonTextColor, OnClickListener listener) {
			this.positiveButtonText = (String) context
					.getText(positiveButtonText);
			this.positiveButtonClickListener = listener;
			this.positiveButtonTextColor = positiveButtonTextColor;
			return this;
		}

		/**
		 * Set the negative button resource and it's listener
		 */
		public Builder setNegativeButton(int negativeButtonText,
				OnClickListener listener) {
			this.negativeButtonText = (String) context
					.getText(negativeButtonText);
			this.negativeButtonClickListener = listener;
			return this;
		}

		/**
		 * Set the negative button text and it's listener
		 */
		public Builder setNegativeButton(String negativeButtonText,
				OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		@SuppressWarnings("deprecation")
		public DiySystemDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the CustomDialog style
			final DiySystemDialog dialog = new DiySystemDialog(context,
					R.style.DiyDialog);
			// Inflated without a parent. The layout params are supplied when the view is added to
			// the dialog.
			View layout = inflater.inflate(R.layout.diy_sysytem_dialog, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			dialog.setCanceledOnTouchOutside(isCancle);
			// The dialog is cancelable if either flag is set, but the key listener below decides
			// the back key. With only isCancle set, touching outside dismisses the dialog and back
			// does nothing.
			dialog.setCancelable(isCancle || isOnKeyCancle);
			dialog.setOnKeyListener(new OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						// Returning true consumes back, so back cancels only when isOnKeyCancle is
						// true. Other keys pass through.
						return !isOnKeyCancle;
					}
					return false;
				}
			});

			// The title, each button and the message area are hidden when their text is null. A
			// message takes precedence, and contentView is used only when no message is set.
			if (title != null) {
				((TextView) layout.findViewById(R.id.diy_dialog_title)).setText(title);
			} else {
				((TextView) layout.findViewById(R.id.diy_dialog_title)).setVisibility(View.GONE);
			}

			// set the confirm button
			if (positiveButtonText != null) {
				((TextView) layout.findViewById(R.id.diy_dialog_ok))
						.setText(positiveButtonText);
				// A color of 0 keeps the layout's text color.
				if (positiveButtonTextColor != 0) {
					((TextView) layout.findViewById(R.id.diy_dialog_ok))
							.setTextColor(positiveButtonTextColor);
				}
				// A button with text but no listener is shown, and clicking it does nothing.
				if (positiveButtonClickListener != null) {
					((TextView) layout.findViewById(R.id.diy_dialog_ok))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									// Repeated fast taps, as ViewExt.isFastClick judges them, are
									// dropped before the listener runs.
									if (ViewExt.isFastClick(v)) {
										return;
									}
									// This handler never dismisses the dialog; the listener has to
									// do it.
									positiveButtonClickListener.onClick(dialog,
											DialogInterface.BUTTON_POSITIVE);
								}
							});
				}
			} else {
				// if no confirm button just set the visibility to GONE
				layout.findViewById(R.id.diy_dialog_ok).setVisibility(
						View.GONE);
			}
			// set the cancel button
			if (negativeButtonText != null) {
				((TextView) layout.findViewById(R.id.diy_dialog_cancle))
						.setText(negativeButtonText);
				if (negativeButtonClickListener != null) {
					((TextView) layout.findViewById(R.id.diy_dialog_cancle))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									if (ViewExt.isFastClick(v)) {
										return;
									}
									negativeButtonClickListener.onClick(dialog,
											DialogInterface.BUTTON_NEGATIVE);
								}
							});
				}
			} else {
				// if no cancel button just set the visibility to GONE
				layout.findViewById(R.id.diy_dialog_cancle).setVisibility(
						View.GONE);
			}
			// set the content message
			if (message != null) {
				((TextView) layout.findViewById(R.id.diy_dialog_msg))
						.setText(message);
			} else if (contentView != null) {
				// if no message set
				// add the contentView to the dialog body
				((LinearLayout) layout.findViewById(R.id.diy_dialog_msg_ll))
						.removeAllViews();
				((LinearLayout) layout.findViewById(R.id.diy_dialog_msg_ll))
						.addView(contentView, new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));
			} else {
				((LinearLayout) layout.findViewById(R.id.diy_dialog_msg_ll))
						.setVisibility(View.GONE);
			}
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
