/*
 * Shows a modal dialog that inflates a protocol layout, fills its content text and reports agree
 * or cancel through an optional Callback before dismissing itself. Each constructor stores the
 * context and then calls setupViews, so views and listeners are wired during construction. The
 * click handlers read the callback field only when tapped, so setCallback can come any time before
 * a tap.
 */
package com.valmelor.android.wifimaster.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.widget.TextView
import com.valmelor.android.base_api_keep.R
import com.valmelor.android.base_api_keep.StringDecoder

class PremissDialog : Dialog {
    private var context: Context? = null

    /**
     * Read by the dismiss listener, which casts the context to Activity when this is true.
     */
    private var finishOnDismiss: Boolean = false

    private var callback : Callback? = null

    interface Callback{
        fun onAgree()
        fun onCancel()
    }

    constructor(context: Context) : super(context) {
        this.context = context
        setupViews()
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        this.context = context
        setupViews()
    }

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(
        context,
        cancelable,
        cancelListener
    ) {
        this.context = context
        setupViews()
    }

    fun setupViews() {
        setContentView(LayoutInflater.from(context).inflate(R.layout.premiss_dialog_layout, null))

        // Closes the hosting activity when the dialog goes away, if requested
        setOnDismissListener {
            if (finishOnDismiss) {
                (context as Activity).finish()
            }
        }
        // Outside taps never dismiss, so the dialog closes only through its buttons, back or
        // dismiss calls.
        setCanceledOnTouchOutside(false)

        findViewById<TextView>(R.id.protocol_content).text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        findViewById<TextView>(R.id.protocol_agree).setOnClickListener {
            // The callback runs before dismiss, so it finishes before the dismiss listener fires;
            // with no callback set, the tap only dismisses.
            callback?.onAgree()
            dismiss()
        }

        findViewById<TextView>(R.id.protocol_cancel).setOnClickListener {
            callback?.onCancel()
            dismiss()
        }


    }

    /**
     * Replaces any earlier callback.
     */
    fun setCallback(callback: Callback){
        this.callback = callback
    }



}
