/*
 * Shows a bottom sheet dialog whose only content is the inflated fragment_bottom_sheet_dialog
 * layout; it adds no behavior or arguments beyond the Material BottomSheetDialogFragment base.
 */
package com.ixronix.noor.activitys.featureactivity.hajj.usertracker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ixronix.noor.R;

public class BottomSheetFragment extends BottomSheetDialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Passing false keeps the view unattached, because the fragment system adds the returned
        // view to the sheet itself.
        View v = inflater.inflate(R.layout.fragment_bottom_sheet_dialog,
                container, false);
        return v;
    }


}
