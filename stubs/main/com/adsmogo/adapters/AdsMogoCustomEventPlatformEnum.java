// Stand-in for the AdsMogo ad SDK (no registry serves it): AdMogo only names this type.
package com.adsmogo.adapters;

public enum AdsMogoCustomEventPlatformEnum {
}
