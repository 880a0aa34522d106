/*
 * Shows the logged-in user's city card and the actions around it. onViewCreated filters users out
 * first: a guest closes the screen, while a missing or invalid card hides the card and may offer
 * registration. Only a valid card goes on to the base setup. The other members supply the base
 * class with click listeners for saved benefits and withdrawals. They also handle the refresh
 * button by reloading the user through UserBL, and close the screen after logout.
 */
package com.velrotix.jerusalem.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.AlertsUtil;
import com.velrotix.core.utils.DateUtils;
import com.velrotix.jerusalem.BenefitsWithdrawalActivity;
import com.velrotix.jerusalem.MainActivity;
import com.velrotix.jerusalem.R;
import com.velrotix.jerusalem.RegistrationStepsActivity;
import com.velrotix.metrocity.BL.UserBL;
import com.velrotix.metrocity.models.VM.UserModel;
import com.velrotix.metroui.fragments.BaseMyCardFragment;

public class MyCardFragment extends BaseMyCardFragment {



    public MyCardFragment() {
        // Required empty public constructor
    }

    public static MyCardFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("title", title);
        MyCardFragment fragment = new MyCardFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A guest never sees this screen; it is closed at once.
        if (getApplicationInstance().isLoggedIn())
        {
            // A null user, a null card and an invalid card all take this branch. The base
            // onViewCreated is then skipped entirely.
            if (getApplicationInstance().getCurrentUser() == null
                    || getApplicationInstance().getCurrentUser().getCityCard() == null
                    || !getApplicationInstance().getCurrentUser().getCityCard().isValid()){
                final UserModel currentUser = getApplicationInstance().getCurrentUser();

                // INVISIBLE hides the card but keeps its space in the layout.
                view.findViewById(R.id.my_card_container).setVisibility(View.INVISIBLE);

                // The prompt appears only when a card exists with a non-empty expiry. That expiry
                // is shown in the message as dd/MM/yyyy. A null user or null card just leaves the
                // container hidden.
                if (currentUser != null && currentUser.getCityCard() != null && ! currentUser.getCityCard().getValidThru().isEmpty()){
                    AlertsUtil.showConfirmation2buttons(getContext(), getString(R.string.cardNotValid,
                            DateUtils.getFromRFC3339(currentUser.getCityCard().getValidThru(), "dd/MM/yyyy")),
                            new IExecutable<Void>() {
                        @Override
                        public void execute(Void aVoid) {
                            // The register button opens the registration flow. The other button
                            // has no callback and only closes the dialog.
                            startActivity(new Intent(getContext(), RegistrationStepsActivity.class));
                        }
                    }, null, R.string.register, R.string.ok);
                }
            }
            else {
                super.onViewCreated(view, savedInstanceState);
            }
        }
        else
            finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the saved-benefits view each time the screen resumes.
        savedBenefits.setVisibility(View.GONE);
    }

    @Override
    public View.OnClickListener getSavedBenefitsListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).replaceFragment(WishListFragment.newInstance(getString(R.string.benefit_saved)), "WishListFragment", true);
            }
        };
    }

    @Override
    public View.OnClickListener getWithdrawalBenefitsListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent withdrawalsIntent = new Intent(getContext(), BenefitsWithdrawalActivity.class);
                // The colour is passed as a six-digit hex string with no leading "#".
                withdrawalsIntent.putExtra("color","f3b612");
                startActivity(withdrawalsIntent);
            }
        };
    }

    @Override
    public void afterLogout() {
        // Lets the base class finish its logout handling before closing the screen.
        super.afterLogout();
        finish();
    }



    @Override
    public void onClick(View v) {

        // Only the refresh button from the metroui resources is handled here.
        if (v.getId() == com.velrotix.metroui.R.id.refresh){
            showProgressBar();
            UserBL.refreshUsername(getActivity(), new IExecutable<UserModel>() {
                @Override
                public void execute(UserModel userVM) {
                    hideProgressBar();
                    // The progress bar is hidden first in every case. If the view is gone by the
                    // time the reload returns, the UI update is skipped.
                    if (getView() == null) {
                        return;
                    }
                    refreshUI();
                    ((MainActivity)getActivity()).refreshUserDetails();
                }
            }, new IExecutable<String>() {
                @Override
                public void execute(String s) {
                    // A failed reload only hides the progress bar and shows no message.
                    hideProgressBar();
                }
            });
        }
    }

    @Override
    public boolean shouldShowChildrenNumber() {
        return true;
    }
}
