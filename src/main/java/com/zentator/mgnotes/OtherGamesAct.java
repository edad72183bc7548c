package com.zentator.mgnotes;

/**
 * More Games: the Help screen, with only its Back button.
 */
public class OtherGamesAct extends Help {

}
