/*
 * Switches the action bar's right-hand slot between the phone button and a new-ticket button, and
 * keeps a ticket-count badge on the phone button. setRightBtnOpenActivity and hideAddNewTicket
 * toggle the two views in opposite directions. refreshTickets reads the count from TicketsBL. All
 * of these methods look up views by resource id in the given activity, so they act on whatever
 * action bar layout that activity has inflated. The BadgeView is cached in the phone view's tag,
 * so every call after the first reuses the same badge.
 */
package com.velrotix.metroui.utils;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velrotix.core.utils.General;
import com.velrotix.metrocity.BL.TicketsBL;
import com.velrotix.metroui.BaseActivity;
import com.velrotix.metroui.R;
import com.velrotix.metroui.controls.BadgeView;

public class ActionBarUtils {

	public static void setRightBtnOpenActivity(final Activity mainActivity, final Class<? extends BaseActivity> activityToOpen) {
		
		try {
			
			// Both views must exist in the activity's layout, since setVisibility is called on
			// them without a null check.
			final View menuBtn = mainActivity.findViewById(R.id.phone);
			final View plus = mainActivity.findViewById(R.id.new_ticket_container);
	
			menuBtn.setVisibility(View.GONE);
			plus.setVisibility(View.VISIBLE);
	
			plus.setOnClickListener(new View.OnClickListener() {
	
				@Override
				public void onClick(View v) {
					mainActivity.startActivity(new Intent(mainActivity, activityToOpen));	
				}
			});
			// The phone button was just set to GONE, so this refresh takes its not-visible branch
			// and hides the badge.
			ActionBarUtils.refreshTickets(mainActivity);
		} catch (NoSuchFieldError e) {
			e.printStackTrace();
		}

	}
	
	public static void hideAddNewTicket(final FragmentActivity mainActivity) {
		
		try {
			
			final View menuBtn = mainActivity.findViewById(R.id.phone);
			final View plus = mainActivity.findViewById(R.id.new_ticket_container);
	
			// Only the phone view is null-checked, so a layout with the phone button but no
			// new-ticket container would throw here.
			if (menuBtn != null) {
				menuBtn.setVisibility(View.VISIBLE);
				plus.setVisibility(View.GONE);
			}	
			
		} catch (NoSuchFieldError e) {
			e.printStackTrace();
		}
	}
	
	public static void refreshTickets(Activity activity) {		
		
		if (activity != null) {
		
			View phone = activity.findViewById(R.id.phone);
			
			if (phone != null) {
				BadgeView badge;
				
				// The tag holds the badge made on an earlier call, so repeated refreshes never
				// stack a second badge on the button.
				if (phone.getTag() != null) {
					badge = (BadgeView) phone.getTag();
				} else {
					badge = new BadgeView(activity, phone);
				}
				
				phone.setTag(badge);
				
				if (phone.getVisibility() == View.VISIBLE)
				{
					// show the ticket count badge only while the button is visible
					int numberOfTickets = TicketsBL.getTickets().size();

					if (numberOfTickets > 0) {
						// The badge is hidden before its text changes and shown again afterwards.
						// For example, 12 tickets gives "12", which also takes the smaller text
						// size below.
						badge.hide();
						badge.setText(Integer.toString(numberOfTickets));
						
						// Counts above 9 need two or more digits, so a smaller size derived from
						// 25 px is applied.
						if (numberOfTickets > 9) {
							badge.setTextSize(General.convertPixelsToDp(25.0F,  activity));
						}
						
						badge.show();
					} else {
						badge.hide();
					}
				}
				else{
					badge.hide();
				}
			}
		}
	}
	
	public static void setTitle(Activity activity, int strRes, int logo) {
		
		TextView title = (TextView)activity.findViewById(R.id.mainTitle);
		
		// When the has_const_title resource is true the title text is left as the layout set it;
		// the right button's image is replaced in either case.
		if(!activity.getResources().getBoolean(R.bool.has_const_title))
			title.setText(strRes);
		
		ImageButton right = ((ImageButton)activity.findViewById(R.id.phone));
		
		right.setImageResource(logo);
	}
	
	public static void hideMenuBtn(FragmentActivity activity){
		activity.findViewById(R.id.phone).setVisibility(View.GONE);
	}
	
	public static void showMenuBtn(FragmentActivity activity){
		activity.findViewById(R.id.phone).setVisibility(View.VISIBLE);
	}
}
