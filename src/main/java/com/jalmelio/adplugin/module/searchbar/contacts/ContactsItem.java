/*
 * Builds one contact row for the search results, with the name, a call button and a message
 * button. The constructor inflates the row and binds the contact. Tapping the row opens the
 * contact editor. The call and message buttons act on the only number, or, when there are several
 * numbers, show a popup list in which each entry calls or texts its number. Taps send a report
 * tagged with the part tapped, and the popup is kept in pw so that a list entry can close it.
 */
package com.jalmelio.adplugin.module.searchbar.contacts;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.module.searchbar.SearchItem;
import com.jalmelio.adplugin.util.MxPluginUtils;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.golden.util.ReportUtils;
import com.jalmelio.sdk.imageloader.RecyclingImageView;

import java.util.LinkedHashMap;
import java.util.List;

public class ContactsItem implements SearchItem {
    private View rootView;
    private ImageView mMessage ;
    private ImageView mPhone;
    private TextView mName;
    private RecyclingImageView mPhoto;
    private ContactsData mContact;
    private Context mContext;
    /**
     * Holds the popup that initDialog opened last; a tapped list entry dismisses whatever this
     * points to.
     */
    private PopupWindow pw = null;

    /**
     * These tags pass through initDialog to creatTextViewItem so that a list entry knows whether
     * to call or to text.
     */
    private static final String CALL="call";
    private static final String SMS="sms";
    public ContactsItem(Context context, ContactsData contact) {
        mContext=context;
        // initView must run first because setData writes into the views it looks up.
        initView(context);
        setData(contact);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    private void initView(Context context) {
        rootView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.m_search_contacts_item_trans_theme, null);
        mPhoto = (RecyclingImageView) rootView.findViewById(R.id.p_holder_contacts_item_photo);
        mName = (TextView) rootView.findViewById(R.id.p_holder_contacts_item_name);
        mPhone = (ImageView) rootView.findViewById(R.id.p_holder_contacts_item_phone);
        mMessage = (ImageView) rootView.findViewById(R.id.p_holder_contacts_item_message);
    }

    @Override
    public void setData(final BaseBean bean) {
        // The bean must be a ContactsData, since the cast here and in the listeners fails for any
        // other type.
        mContact = (ContactsData) bean;
        mName.setText(mContact.name);

        rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editContacts((ContactsData) bean);
            }
        });

        mPhone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                phoneClick((ContactsData) bean, v);

            }
        });

        mMessage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                messageClick((ContactsData) bean, v);
            }
        });
    }

    /**
     * A null number list does nothing and sends no report. With two or more numbers a chooser
     * popup opens; otherwise the first number is dialed at once. The dial report is sent in either
     * case, before the user picks from the popup.
     */
    private void phoneClick(ContactsData info, View v) {
        if (info.number != null) {
            if (info.number.size() > 1) {
                initDialog(v, info.number, CALL);
            } else {
                callPhone(info.number.get(0));
            }

            LinkedHashMap<String, String> p = new LinkedHashMap<String, String>();
            p.put("position", "dial");
            ReportUtils.sendReportByAgent("Search_Contactcs_LZS", p);
        }
    }

    /**
     * Works the same way as phoneClick but uses the SMS tag and reports position msg instead of
     * dial.
     */
    private void messageClick(ContactsData info, View v) {
        if (info.number != null) {
            if (info.number.size() > 1) {
                initDialog(v, info.number, SMS);
            } else {
                sendMessage(info.number.get(0));
            }
            LinkedHashMap<String, String> p = new LinkedHashMap<String, String>();
            p.put("position", "msg");
            ReportUtils.sendReportByAgent("Search_Contactcs_LZS", p);
        }
    }

    /**
     * The URI is the contacts content URI with the id appended, so contact_id 42 gives
     * .../contacts/42, and ACTION_EDIT opens the system editor for it.
     */
    private void editContacts(ContactsData info) {
        Uri uri = Uri.withAppendedPath(
                ContactsContract.Contacts.CONTENT_URI,
                String.valueOf(info.contact_id));
        Intent intent = new Intent(Intent.ACTION_EDIT, uri);
        mContext.startActivity(intent);

        LinkedHashMap<String, String> p = new LinkedHashMap<String, String>();
        p.put("position", "linkman");
        ReportUtils.sendReportByAgent("Search_Contactcs_LZS", p);

    }

    /**
     * One TextView per number is added in list order and the popup is shown. Then the layout's
     * width is set to 80% of the display width, for example 864 px on a display 1080 px wide.
     */
    private void initDialog(View v, List<String> numbers, String kind) {
        LinearLayout selectLayout = (LinearLayout) View.inflate(mContext, R.layout.m_search_contacts_num_trans_theme, null);
        for (String num : numbers) {
            selectLayout.addView(creatTextViewItem(num, kind));

        }
        pw = initPopuWindow(v, selectLayout);
        ViewGroup.LayoutParams params = selectLayout.getLayoutParams();
        params.width = (int) (MxPluginUtils.getDisplayWidth(mContext)*0.8);
        selectLayout.setLayoutParams(params);

    }

    private TextView creatTextViewItem(final String number, final String kind) {
        TextView item = new TextView(mContext);
        // Each entry is also 80% of the display width, 60 dp tall with 20 dp left padding, and
        // centered in the list.
        int width = (int) (MxPluginUtils.getDisplayWidth(mContext)*0.8);
        int height = MxPluginUtils.dp2px(60f, mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.gravity = Gravity.CENTER;
        item.setLayoutParams(params);
        item.setPadding(MxPluginUtils.dp2px(20f, mContext), 0, 0, 0);
        item.setBackgroundResource(R.drawable.m_module_bg_selector_trans_theme);
        item.setText(number);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setTextSize(12f);
        item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (CALL.equals(kind)) {
                    callPhone(number);
                } else if (SMS.equals(kind)) {
                    sendMessage(number);
                }
                // pw is the field, so this closes the most recently opened popup.
                if(pw!=null){
                    pw.dismiss();
                }
            }
        });
        return item;
    }

    /**
     * The popup is focusable and touchable, and touches outside it do not dismiss it. It is shown
     * centered vertically in the window of root, with no offset.
     */
    public PopupWindow initPopuWindow(View root, View v) {
        PopupWindow pw = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pw.setFocusable(true);
        pw.setTouchable(true);
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pw.setOutsideTouchable(false);
        pw.update();
        pw.showAtLocation(root, Gravity.CENTER_VERTICAL, 0, 0);
        return pw;
    }

    private void callPhone(String number) {
        AdsUtils.eLog("greensearch","call phone==>" + number, mContext);
        // ACTION_CALL places the call directly instead of opening the dialer; the number is
        // trimmed before it goes into the tel URI.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel://"
                + number.trim()));
        mContext.startActivity(intent);
    }

    private void sendMessage(String number) {
        AdsUtils.eLog("greensearch","send msg==>" + number, mContext);
        // ACTION_SENDTO with an smsto URI opens a messaging screen addressed to the trimmed
        // number.
        Uri smsToUri = Uri.parse("smsto://" + number.trim());
        Intent mIntent = new Intent(android.content.Intent.ACTION_SENDTO,
                smsToUri);
        mContext.startActivity(mIntent);
    }
}
