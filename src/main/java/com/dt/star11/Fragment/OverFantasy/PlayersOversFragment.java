package com.dt.star11.Fragment.OverFantasy;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dt.star11.Activity.CreateTeamActivity;
import com.dt.star11.Activity.OverFantasy.CreateOversTeamActivity;
import com.dt.star11.Fragment.PlayersFragment;
import com.dt.star11.R;

/**
 * One position tab of the over team builder: the classic tab with the same arguments and rules.
 */
public class PlayersOversFragment extends PlayersFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // PlayerListAdapter counts the team on CreateTeamActivity's views: point them at the over screen's.
        Activity activity = getActivity();
        CreateTeamActivity.tab_layout = CreateOversTeamActivity.tab_layout;
        CreateTeamActivity.counterll = CreateOversTeamActivity.counterll;
        CreateTeamActivity.leftPlayers = CreateOversTeamActivity.leftPlayers;
        CreateTeamActivity.leftAmount = CreateOversTeamActivity.leftAmount;
        CreateTeamActivity.btnContinue = CreateOversTeamActivity.btnContinue;
        CreateTeamActivity.btnPreview = CreateOversTeamActivity.btnPreview;
        CreateTeamActivity.count1team = activity.findViewById(R.id.count1team);
        CreateTeamActivity.count2team = activity.findViewById(R.id.count2team);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
