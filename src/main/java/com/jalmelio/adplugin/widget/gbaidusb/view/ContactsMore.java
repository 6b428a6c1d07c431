/*
 * Shows a "look more" row whose click is forwarded to up to two listeners: the callback set
 * through setILookMore and the hosting context, when that context implements ILookMore.
 */
package com.jalmelio.adplugin.widget.gbaidusb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.widget.gbaidusb.interfaces.ILookMore;

public class ContactsMore extends LinearLayout {
	private LinearLayout mLookMore;
	private ILookMore callback;
	public ContactsMore(Context context) {
		this(context,null);
	}
	
	public ContactsMore(final Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	private void initView(final Context context) {
		inflate(context, R.layout.mx_holder_contacts_more, this);
		mLookMore = (LinearLayout) findViewById(R.id.p_holder_contacts_more_more);
		mLookMore.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both checks run independently, so if the callback and the context are the same
				// object it receives lookMore twice.
				if(callback != null){
					callback.lookMore(v);
				}
				if(context instanceof ILookMore){
					((ILookMore) context).lookMore(v);
				}
			}
		});
	}
	
	public void setILookMore(ILookMore callback){
		this.callback = callback;
	}
}
