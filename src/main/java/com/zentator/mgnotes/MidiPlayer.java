/*
 * Declares a contract for playing media opened from a path: transport control, looping, volume and
 * releasing the player.
 */
package com.zentator.mgnotes;

public interface MidiPlayer
{
 public abstract void open(String mediaPath);
 public abstract void play();
 public abstract void pause();
 public abstract void stop();
 public abstract boolean isPlaying();
 public abstract boolean isLooping();
 public abstract void setLooping(boolean loop);
 public abstract void release();
 public abstract void setVolume(float volume);
}
