package com.alvafen.hero.grannyhuk.endgame.superkuk;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
