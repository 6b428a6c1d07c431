/*
 * Shows a row with two clickable halves, each a layout holding a text view and a hot icon. Setting
 * a half's tag also makes that half visible, so callers tag only the halves they fill. Both halves
 * share one animation loaded at inflation. A click on either half goes to the single registered
 * TextClickCallback with the clicked layout as its view, and it is dropped when no callback is
 * set.
 */
package com.jalmelio.adplugin.widget.gbaidusb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmelio.adplugin.R;

public class TextViewItem extends LinearLayout implements View.OnClickListener {
	private LinearLayout layoutLeft;
	private LinearLayout layoutRight;
	private TextView textLeft;
	private TextView textRight;
	private ImageView hotLeft;
	private ImageView hotRight;
	private Animation textAnim;
	private TextClickCallback textClickedCallback = null;
	public static interface TextClickCallback{
		public abstract void textClicked(View view);
	}
	public TextViewItem(Context context) {
		this(context, null);
	}
	public TextViewItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	private void initView(Context context){
		View.inflate(context, R.layout.mx_holder_textview, this);
		textLeft = (TextView) findViewById(R.id.p_text_l);
		textRight = (TextView) findViewById(R.id.p_text_r);
		layoutLeft = (LinearLayout) findViewById(R.id.p_Layout_l);
		layoutRight = (LinearLayout) findViewById(R.id.p_Layout_r);
		hotLeft = (ImageView)findViewById(R.id.p_hot_l);
		hotRight = (ImageView)findViewById(R.id.p_hot_r);
		layoutRight.setOnClickListener(this);
		layoutLeft.setOnClickListener(this);
		// Loaded once, so setTextLeftAnim and setTextRightAnim both start this same Animation
		// object.
		textAnim = AnimationUtils.loadAnimation(context, R.anim.g_bd_refresh_textview);
	}
	/**
	 * Shows the icon only for type 1; any other value hides it with GONE, which also frees its
	 * space.
	 */
	public void setHotLeft(final int type){
		hotLeft.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
	}
	public void setHotRight(final int type){
		hotRight.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
	}
	public void setTextLeftAnim(){
		layoutLeft.startAnimation(textAnim);
	}
	public void setTextRightAnim(){
		layoutRight.startAnimation(textAnim);
	}
	public LinearLayout getLayoutLeft() {
		return layoutLeft;
	}

	public LinearLayout getLayoutRight() {
		return layoutRight;
	}

	public TextView getTextLeft() {
		return textLeft;
	}

	public TextView getTextRight() {
		return textRight;
	}

	public void setTextLeft(String content){
		this.textLeft.setText(content);
	}
	public void setTextRight(String content){
		this.textRight.setText(content);
	}
	/**
	 * The tag goes on both the text view and its layout, so a callback that receives the layout
	 * can read it with getTag.
	 */
	public void setLeftTag(Object obj){
		textLeft.setTag(obj);
		layoutLeft.setTag(obj);
		layoutLeft.setVisibility(View.VISIBLE);
	}
	public void setRightTag(Object obj){
		textRight.setTag(obj);
		layoutRight.setTag(obj);
		layoutRight.setVisibility(View.VISIBLE);
	}
	public void setTextClickCallback(TextClickCallback callback){
		textClickedCallback =  callback;
	}
	/**
	 * Both halves call the same callback, so a caller that needs to know which half was clicked
	 * can compare the view's id with p_Layout_l or p_Layout_r.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.p_Layout_l:
			if(textClickedCallback != null){
				textClickedCallback.textClicked(v);
			}
			break;
		case R.id.p_Layout_r:
			if(textClickedCallback != null){
				textClickedCallback.textClicked(v);
			}
			break;

		default:
			break;
		}

	}

}
