/*
 * Shows one contact row with a photo, a name and call and message buttons, and turns taps into
 * Android intents. setContactsTag puts the same G_Contacts object on the row and on both buttons;
 * onClick reads it back from whichever view was tapped. A row tap opens the contact editor. A
 * button tap either acts on the only number or shows a popup list of numbers, where choosing one
 * acts on it and closes the popup. After each action a click statistic is posted through the
 * hosting activity's poster.
 */
package com.jalmelio.adplugin.widget.gbaidusb.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.util.MxPluginUtils;
import com.jalmelio.adplugin.widget.gbaidusb.GreenSearchActivity;
import com.jalmelio.adplugin.widget.gbaidusb.bean.G_Contacts;
import com.jalmelio.sdk.imageloader.RecyclingImageView;

import java.util.ArrayList;

public class ContactsItem extends LinearLayout implements View.OnClickListener {
	private View rootView;
	private RecyclingImageView mPhoto;
	private TextView mName;
	private ImageView mPhone;
	private ImageView mMessage;
	private final static String CALL = "call";
	private final static String SMS = "sms";
	/**
	 * Holds the most recently shown number popup so a tapped row can dismiss it; each
	 * initPopuWindow call replaces it.
	 */
	private  PopupWindow pw = null;//条框
	private Context mContext;
	private GreenSearchActivity mActivity;
	public ContactsItem(Context context) {
		this(context,null);
	}
	public ContactsItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext=context;
		// The context must be a GreenSearchActivity, because onClick reports through its poster;
		// any other context fails this cast.
		this.mActivity=(GreenSearchActivity) context;
		initView(context);
	}
	private void initView(Context context) {
		inflate(context, R.layout.mx_holder_contacts_item, this);
		rootView = findViewById(R.id.p_holder_contacts_item);
		mPhoto = (RecyclingImageView) findViewById(R.id.p_holder_contacts_item_photo);
		mName = (TextView) findViewById(R.id.p_holder_contacts_item_name);
		mPhone = (ImageView) findViewById(R.id.p_holder_contacts_item_phone);
		mMessage = (ImageView) findViewById(R.id.p_holder_contacts_item_message);
		rootView.setOnClickListener(this);
		mPhone.setOnClickListener(this);
		mMessage.setOnClickListener(this);
	}
	
	/**
	 * The same object goes on the row and on both buttons because onClick takes the G_Contacts
	 * from the tag of whichever view was clicked.
	 */
	public void setContactsTag(Object obj){
		rootView.setTag(obj);
		mPhone.setTag(obj);
		mMessage.setTag(obj);
	}
	
	public void setContactsPhoto(Bitmap bmp){
		mPhoto.setImageBitmap(bmp);
	}
	
	public void setContactsName(String name){
		mName.setText(name);
	}
	@Override
	public void onClick(View v) {
		MxPluginUtils.hideInputMethod(mContext,v);
		// The tag must be a G_Contacts set by setContactsTag; the statistic label ("s_contacts",
		// "s_dial", "s_msg") is posted only after the action has started.
		G_Contacts info = (G_Contacts) v.getTag();
		switch (v.getId()) {
		case R.id.p_holder_contacts_item:
			contactsClick(info, v);
			mActivity.poster.postContactsClicked(mContext, "s_contacts");
			break;
		case R.id.p_holder_contacts_item_phone:
			phoneClick(info, v);
			mActivity.poster.postContactsClicked(mContext, "s_dial");
			break;
		case R.id.p_holder_contacts_item_message:
			messageClick(info, v);
			mActivity.poster.postContactsClicked(mContext, "s_msg");
			break;
		default:
			break;
		}
	}

	private void contactsClick(G_Contacts info, View v) {
		editContacts(info._id);
	}

	/**
	 * With two or more numbers the user picks one from a popup; otherwise the first number is
	 * dialled directly, so the list is expected to hold at least one entry.
	 */
	private void phoneClick(G_Contacts info, View v) {
		ArrayList<String> numbers = info.number;
		if(numbers.size() > 1){
			initDialog(v,numbers,CALL);//创建dialog
		}else{
			callPhone(numbers.get(0));//直接拨打电话
		}
	}

	/**
	 * Same choice as phoneClick, but the chosen number opens an SMS composer instead of a call.
	 */
	private void messageClick(G_Contacts info, View v) {
		ArrayList<String> numbers = info.number;
		if(numbers.size() > 1){
			initDialog(v,numbers,SMS);//创建dialog
		}else{
			sendMessage(numbers.get(0));//直接发短信
		}
	}
	
	/**
	 * Builds the contact's URI by appending its id to the contacts content URI, e.g. id 42 gives
	 * the contacts URI plus "/42", and opens the system editor for it.
	 */
	private void editContacts(long _id) {
		Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI,String.valueOf(_id));
		Intent in = new Intent(Intent.ACTION_EDIT, uri);
		mContext.startActivity(in);
	}
	
	/**
	 * The popup holds one tappable row per number and is widened to 80% of the display width, e.g.
	 * 864 px on a 1080 px display.
	 */
	private void initDialog(View v,final ArrayList<String> numbers,final String kind){
		final LinearLayout selectLayout = (LinearLayout) View
		.inflate(mContext, R.layout.mx_select_number_popu, null);
		for (final String num : numbers) {
			selectLayout.addView(creatTextViewItem(num,kind));//生成号码,成一条线并添加到selectLayout容器中
		}
		initPopuWindow(v, selectLayout);
		// Layout params are read only after the popup has shown the layout, because a view
		// inflated with a null parent has none until it is attached.
		ViewGroup.LayoutParams params = selectLayout.getLayoutParams();
		params.width = (int) (MxPluginUtils.getDisplayWidth(mContext)*0.8);//重set选择框宽度
		selectLayout.setLayoutParams(params);
	}

	/**
	 * Each row is 80% of the display width and 60 dp tall. Its click acts on the captured number
	 * according to kind, CALL or SMS, and then dismisses whichever popup pw currently holds.
	 */
	private TextView creatTextViewItem(final String number,final String kind) {
		TextView item = new TextView(mContext);
		int width = (int) (MxPluginUtils.getDisplayWidth(mContext)*0.8);
		int height = MxPluginUtils.dp2px(60,mContext);
		LayoutParams params = new LayoutParams(width , height);
		params.gravity = Gravity.CENTER;
		item.setLayoutParams(params);
		item.setPadding(MxPluginUtils.dp2px(20,mContext), 0, 0, 0);
		item.setBackgroundResource(R.drawable.p_news_pressed_selector);// 选择项目背景变化
		item.setText(number);
		item.setGravity(Gravity.CENTER_VERTICAL);
		item.setTextSize(12);
		item.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(CALL.equals(kind)){
					callPhone(number);
				}else if(SMS.equals(kind)){
					sendMessage(number);
				}
				if(pw != null){
					pw.dismiss();
				}	
			}
		});
		return item;
	}
	
	/**
	 * Shows the content vertically centred over root's window. The popup is focusable so it takes
	 * input, and touches outside it are not delivered to it.
	 */
	public PopupWindow initPopuWindow(View root, View v) {
		 pw = new PopupWindow(v,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		pw.setBackgroundDrawable(new ColorDrawable(0));
		pw.setFocusable(true);// 获得焦点
		pw.setTouchable(true);
		pw.setBackgroundDrawable(new ColorDrawable(0));
		pw.setOutsideTouchable(false);
		pw.update();
		pw.showAtLocation(root, Gravity.CENTER_VERTICAL, 0, 0);
		return pw;
	}

	/**
	 * ACTION_CALL places the call directly instead of opening the dialer; the number is trimmed
	 * before it goes into the tel URI.
	 */
	private void callPhone(String number) {// 拨打电话
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel://"
				+ number.trim()));
		mContext.startActivity(intent);
	}

	/**
	 * Opens the messaging app addressed to the trimmed number through an smsto URI.
	 */
	private void sendMessage(String number) {// 发短信
		Uri smsToUri = Uri.parse("smsto://" + number.trim());
		Intent mIntent = new Intent(android.content.Intent.ACTION_SENDTO,smsToUri);
		mContext.startActivity(mIntent);// 启动发短信程序
	}
}
