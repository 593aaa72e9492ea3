/*
 * Shows one hotel room image from a URL passed in through the fragment arguments. newInstance
 * stores the URL under dataObj, onCreate reads it back, and onCreateView loads it into the image
 * view with Glide.
 */
package com.ixronix.noor.activitys.featureactivity.hajj_package.related_hotel;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.ixronix.noor.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class HotelRoomImageFragment extends Fragment {

    private String mImageUrl;

    public static HotelRoomImageFragment newInstance(int num,String imageUrl) {
        HotelRoomImageFragment f = new HotelRoomImageFragment();

        // Supply the image URL as an argument.
        Bundle args = new Bundle();
        // The URL goes in the arguments bundle so it can be read back in onCreate. The int
        // parameter is not stored.
        args.putString("dataObj", imageUrl);
        f.setArguments(args);

        return f;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built by newInstance. Without arguments, getArguments returns
        // null here.
        mImageUrl= (String)getArguments().get("dataObj");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the view for the fragment based on layout XML
        View view = inflater.inflate(R.layout.item_hotel_room_image, container, false);
        ImageView iv = (ImageView)view.findViewById(R.id.imgShoRoomImage);
        // A null or empty URL leaves the image view as inflated, and Glide errors are only logged.
        if(mImageUrl!=null&& !mImageUrl.isEmpty()){
            try{
                Glide.with(getContext()).load(mImageUrl).centerCrop().into(iv);
            }catch (Exception e){
                Log.d("test", "icon excep: "+e.toString());
            }
        }
        return view;
    }
}
