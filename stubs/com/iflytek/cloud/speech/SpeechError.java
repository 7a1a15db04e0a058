// Stand-in for iFlytek's SpeechError.
package com.iflytek.cloud.speech;

public class SpeechError extends Exception {
}
