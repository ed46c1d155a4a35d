package com.talvaria.constant;

/**
 * Message.what values that the speech listeners post to the screen's handler
 */
public interface MainHandlerConstant {

    /** obj: a text about the engine, for display or log only */
    int PRINT = 0;
    /** obj: the utteranceId whose PCM file is complete and closed (FileSaveListener) */
    int UTTERANCE_SAVED = 3;
}
