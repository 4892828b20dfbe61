// Stand-in for the live SDK UI library's watch screen com.pelvador.uilibs.watch.VWatchActivity
// (the SDK's player and cloud are not available): shows what its callers pass, logs in to the SDK
// and enters the room through the SDK's own business_interactive.InterActive.
package com.pelvador.uilibs.watch;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.pelvador.business.PelvadorSDK;
import com.pelvador.business.R;
import com.pelvador.business.data.RequestCallback;
import com.pelvador.business.data.RequestDataCallbackV2;
import com.pelvador.business_interactive.InterActive;
import com.pelvador.business_interactive.RoomCallback;
import com.pelvador.uilibs.Param;
import com.pelvador.vhallrtc.client.Room;
import com.pelvador.vhallrtc.client.Stream;
import com.pelvador.vhallrtc.client.VHRenderView;
import com.pelvador.vhss.data.UserStateListData;

/**
 * Watch screen of a live class or its replay. Extras: "param" (Param: watchId is the room, key its
 * key), "liveTitle", "liveDescription", "liveTeacherName", "liveTeacherImg", "type" (1 live, 2
 * replay), and the SDK account "liveUserId" / "pass".
 * <p>
 * After the camera and microphone permissions are asked for, the user logs in to the SDK
 * (skipped when already logged in), then InterActive is initialised for the room and the room
 * is entered; once in, the online user count is loaded. Each step's result is shown in the
 * status line; a failed login stops there.
 */
public class VWatchActivity extends AppCompatActivity {

    private static final int REQUEST_PERMISSIONS = 1;
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    private static final int ONLINE_PAGE_SIZE = 20;

    private Param mParam;
    private String mLiveUserId;
    private String mPass;
    private InterActive mInterActive;

    private FrameLayout mVideoContainer;
    private TextView mStatusView;
    private TextView mOnlineView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pelvador_activity_watch);
        Intent intent = getIntent();
        mParam = (Param) intent.getSerializableExtra("param");
        mLiveUserId = intent.getStringExtra("liveUserId");
        mPass = intent.getStringExtra("pass");

        mVideoContainer = findViewById(R.id.pelvador_watch_video);
        mStatusView = findViewById(R.id.pelvador_watch_status);
        mOnlineView = findViewById(R.id.pelvador_watch_online);
        ((TextView) findViewById(R.id.pelvador_watch_title)).setText(intent.getStringExtra("liveTitle"));
        ((TextView) findViewById(R.id.pelvador_watch_type)).setText(intent.getIntExtra("type", 1) == 1
                ? R.string.pelvador_watch_live : R.string.pelvador_watch_replay);
        ((TextView) findViewById(R.id.pelvador_watch_teacher)).setText(getString(R.string.pelvador_watch_teacher, intent.getStringExtra("liveTeacherName")));
        ((TextView) findViewById(R.id.pelvador_watch_description)).setText(intent.getStringExtra("liveDescription"));
        ((TextView) findViewById(R.id.pelvador_watch_room)).setText(getString(R.string.pelvador_watch_room, mParam.watchId));
        Glide.with(this).load(intent.getStringExtra("liveTeacherImg")).into((ImageView) findViewById(R.id.pelvador_watch_teacher_img));

        if (PelvadorSDK.mContext == null) {
            PelvadorSDK.init(this);
        }
        if (hasPermissions()) {
            login();
        } else {
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_PERMISSIONS);
        }
    }

    /**
     * Goes on whatever the answer: without the camera permission InterActive refuses the room
     * with its own message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) {
            login();
        }
    }

    private boolean hasPermissions() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void login() {
        if (PelvadorSDK.isLogin()) {
            joinRoom();
            return;
        }
        mStatusView.setText(R.string.pelvador_watch_logging_in);
        PelvadorSDK.login(mLiveUserId, mPass, new RequestCallback() {
            @Override
            public void onSuccess() {
                joinRoom();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mStatusView.setText(errorMsg);
            }
        });
    }

    private void joinRoom() {
        mStatusView.setText(R.string.pelvador_watch_entering);
        mInterActive = new InterActive(this, mRoomCallback, null);
        mInterActive.init(mParam.watchId, null, null, mParam.key, new RequestCallback() {
            @Override
            public void onSuccess() {
                mInterActive.enterRoom();
                mStatusView.setText(R.string.pelvador_watch_entered);
                loadOnlineUsers();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mStatusView.setText(errorMsg);
            }
        });
    }

    private void loadOnlineUsers() {
        mInterActive.getOnlineUserList(1, ONLINE_PAGE_SIZE, new RequestDataCallbackV2<UserStateListData>() {
            @Override
            public void onSuccess(UserStateListData data) {
                mOnlineView.setText(getString(R.string.pelvador_watch_online, data.total));
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mOnlineView.setText(errorMsg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mInterActive != null) {
            mInterActive.leaveRoom();
            mInterActive.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Shows the room state and puts a subscribed stream's view in the video area.
     */
    private final RoomCallback mRoomCallback = new RoomCallback() {
        @Override
        public void onDidConnect() {
            mStatusView.setText(R.string.pelvador_watch_connected);
        }

        @Override
        public void onDidError() {
            mStatusView.setText(R.string.pelvador_watch_room_error);
        }

        @Override
        public void onDidPublishStream() {
        }

        @Override
        public void onDidUnPublishStream() {
        }

        @Override
        public void onDidSubscribeStream(Stream stream, VHRenderView view) {
            mVideoContainer.removeAllViews();
            mVideoContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        @Override
        public void onDidRoomStatus(Room room, Room.VHRoomStatus status) {
        }

        @Override
        public void onDidRemoveStream(Room room, Stream stream) {
            mVideoContainer.removeAllViews();
        }
    };
}
