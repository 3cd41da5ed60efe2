/*
 * Shows one media item, an image or a video, inside a fragment. The type and URL travel in the
 * argument bundle built by newInstance. onCreateView binds both views, and onViewCreated picks
 * which one is visible and loads it. The lifecycle callbacks then pause, resume and release the
 * video player. Both views stay bound whichever type is shown, so those callbacks reach the player
 * even when only an image is displayed.
 */
package com.ixrara.runfast.shop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.ixrara.runfast.shop.R;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;

public class MediaFragment extends Fragment {
    /**
     * These bundle keys are shared by newInstance and onViewCreated, so renaming one side alone
     * leaves the value unread.
     */
    private static final String ARG_MEDIA_TYPE = "media_type";
    private static final String ARG_MEDIA_URL = "media_url";

    private ImageView imageView;
    private VideoView playerView;
    private StandardVideoController videoController;

    public MediaFragment() {

    }

    public MediaFragment newInstance(String mediaType, String mediaUrl) {
        MediaFragment fragment = new MediaFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MEDIA_TYPE, mediaType);
        args.putString(ARG_MEDIA_URL, mediaUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_media, container, false);
        imageView = view.findViewById(R.id.imageView);
        playerView = view.findViewById(R.id.playerView);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            String mediaType = args.getString(ARG_MEDIA_TYPE);
            String mediaUrl = args.getString(ARG_MEDIA_URL);

            // Only the exact strings "image" and "video" are handled. Any other type, or a null
            // one, leaves both views at their layout visibility and loads nothing.
            if ("image".equals(mediaType)) {
                imageView.setVisibility(View.VISIBLE);
                playerView.setVisibility(View.GONE);
                // Load image using Glide
                Glide.with(getContext()).load(mediaUrl).error(R.drawable.icon_prefecture).into(imageView);
            } else if ("video".equals(mediaType)) {
                imageView.setVisibility(View.GONE);
                playerView.setVisibility(View.VISIBLE);
                initializePlayer(mediaUrl);
            }
        }
    }

    /**
     * Sets the URL, attaches a standard controller with its default components and a fixed title,
     * and installs the Ijk player factory. All of this is done before start() begins playback.
     */
    private void initializePlayer(String url) {
        playerView.setUrl(url);
        videoController = new StandardVideoController(getActivity());
        videoController.addDefaultControlComponent("门店实拍", false);
        playerView.setVideoController(videoController);
        playerView.setPlayerFactory(IjkPlayerFactory.create());
        playerView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        playerView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        playerView.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player's resources when the fragment itself is destroyed, not when only its
        // view is torn down.
        playerView.release();
    }

}
