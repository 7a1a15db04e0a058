/*
 * Speaks navigation prompts aloud through the iFlytek speech synthesizer. As a navigation listener
 * it turns each guidance text and several route events into calls to speak. As a synthesizer
 * listener it blocks new speech while one utterance plays and allows it again once that utterance
 * completes. init logs in with the app id and creates and configures the synthesizer, and speak
 * also creates it on demand. getInstance returns one shared instance until destroy clears it.
 */
package com.lorvario.kuaitu.utils;

import android.content.Context;
import android.os.Bundle;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviStaticInfo;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.autonavi.tbt.NaviStaticInfo;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.lorvario.kuaitu.R;
import com.iflytek.cloud.speech.SynthesizerListener;

/**
 * 语音合成
 */
public class NaviSpeechManager implements AMapNaviListener, SynthesizerListener {

    private com.iflytek.cloud.speech.SpeechSynthesizer synthesizer;
    private Context context;
    /**
     * Starts true. onSpeakBegin sets it false; onCompleted, enable, startSpeaking and
     * resumeSpeaking set it true.
     */
    boolean enabled = true;

    /**
     * Listener for the login in init; all its methods are empty, so the login outcome does not
     * change what this class does.
     */
    private com.iflytek.cloud.speech.SpeechListener synthListener = new com.iflytek.cloud.speech.SpeechListener() {
        public void onCompleted(com.iflytek.cloud.speech.SpeechError error) {

        }
        public void onEvent(int percent, Bundle extras) {

        }
        public void onData(byte[] bytes) {

        }
    };

    public static NaviSpeechManager instance;
    /**
     * The context from the first call is kept, so later calls with another context still get the
     * instance bound to the first one.
     */
    public static NaviSpeechManager getInstance(Context context) {
        if (instance == null) {
            instance = new NaviSpeechManager(context);
        }
        return instance;
    }

    NaviSpeechManager(Context context) {
        this.context = context;
    }

    public void init() {
        // The app id comes from a string resource and is sent inside an "appid=" parameter string.
        com.iflytek.cloud.speech.SpeechUser.getUser().login(context,
                null, null, "appid=" + context.getString(R.string.app_id), synthListener);

        synthesizer = com.iflytek.cloud.speech.SpeechSynthesizer.createSynthesizer(context);
        configureVoice();
    }

    public void speak(String text) {
        // Text that arrives while enabled is false is dropped, not queued.
        if (enabled) {
            if (synthesizer == null) {
                // Covers speak before init, or after destroy when a caller still holds this
                // object.
                synthesizer = com.iflytek.cloud.speech.SpeechSynthesizer.createSynthesizer(context);
                configureVoice();
            }
            // Passing this instance routes synthesis events to the SynthesizerListener methods
            // below.
            synthesizer.startSpeaking(text, this);
        }
    }

    public void stopSpeaking() {
        // enabled is left unchanged here, so speech is accepted again only after onCompleted or
        // one of the enable methods runs.
        if (synthesizer != null)
            synthesizer.stopSpeaking();
    }

    public void enable() {
        enabled = true;
    }

    /**
     * Called once the route is calculated, so the announcements that follow are spoken.
     */
    public void startSpeaking() {
        enable();
    }

    public void resumeSpeaking() {
        enable();
    }

    /**
     * Stops speech and drops the shared instance; the next getInstance makes a new one.
     */
    public void destroy() {
        stopSpeaking();
        synthesizer = null;
        instance = null;
    }

    public void interruptSpeech() {
        // Does the same as stopSpeaking and likewise leaves enabled as it is.
        if (synthesizer != null)
            synthesizer.stopSpeaking();
    }

    /**
     * Runs for each synthesizer made, so one created lazily in speak gets the same settings as one
     * made in init. Each value is the text of a string resource, and the empty-string prefix only
     * keeps it a String.
     */
    private void configureVoice() {
        // 发音人
        synthesizer.setParameter("voice_name", context.getString(R.string.preference_default_tts_role));

        // 设置合成语速
        synthesizer.setParameter("speed", "" + context.getString(R.string.preference_key_tts_speed));

        // 设置合成音量
        synthesizer.setParameter("volume", "" + context.getString(R.string.preference_key_tts_volume));

        // 设置合成音调
        synthesizer.setParameter("pitch", "" + context.getString(R.string.preference_key_tts_pitch));
    }

    /**
     * Navigation callbacks with empty bodies, here and below, produce no speech.
     */
    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onGetNavigationText(int type, String text) {
        // Every guidance text is spoken, whatever its type value.
        speak(text);
    }

    @Override
    public void onEndEmulatorNavi() {
        // The fixed event phrases also go through speak, so they are dropped as well while another
        // utterance is still playing.
        speak("导航结束");
    }

    @Override
    public void onArriveDestination() {
        speak("到达目的地");
    }

    @Override
    public void onCalculateRouteFailure(int errorInfo) {
        speak("路径规划失败");
    }

    @Override
    public void onCalculateRouteSuccess() {
        speak("开始导航至车辆所在网点");
    }

    @Override
    public void onReCalculateRouteForYaw() {
        speak("您已走向歧途");
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
        speak("前方路线拥堵，路线重新规划");
    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void onArriveDestination(NaviStaticInfo naviStaticInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void onCalculateMultipleRoutesSuccess(int[] ints) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void onArriveDestination(AMapNaviStaticInfo aMapNaviStaticInfo) {

    }

    /**
     * Buffering progress from the synthesizer is not used.
     */
    public void onBufferProgress(int i, int i1, int i2, String s) {

    }

    /**
     * Re-enables speech after this event, undoing onSpeakBegin().
     */
    public void onCompleted(com.iflytek.cloud.speech.SpeechError error) {
        enabled = true;
    }

    /**
     * Disables speech, so speak does nothing until onCompleted or enable() runs.
     */
    public void onSpeakBegin() {
        enabled = false;
    }

    /**
     * Pause, progress and resume events from the synthesizer leave enabled unchanged.
     */
    public void onSpeakPaused() {

    }

    public void onSpeakProgress(int i, int i1, int i2) {

    }

    public void onSpeakResumed() {

    }

}
