// Stand-in for AnyThink's ad SDK, which no registry serves: the info of a shown ad that AppApi reports.
package com.anythink.core.api;

public class ATAdInfo {
    public String showId;
    public String placementId;
    public String adNetworkType;
    public int adSourceAdType;
    public int networkFirmId;
    public double ecpm;
}
