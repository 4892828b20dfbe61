/*
 * Stand-in for the result object of Tencent's TAI oral-evaluation SDK (com.tencent.taisdk), a
 * cloud speech-scoring service that no package registry serves. Only the scores the app reads.
 */
package com.tencent.taisdk;

public class TAIOralEvaluationRet {
    /**
     * Pronunciation accuracy, 0 to 100.
     */
    public double pronAccuracy;
    /**
     * Fluency, 0 to 1.
     */
    public double pronFluency;
    /**
     * Share of the reference text that was read, 0 to 1.
     */
    public double pronCompletion;
    /**
     * Overall score, 0 to 100.
     */
    public double suggestedScore;
}
