/*
 * Stand-in for the maker's SDK (com.raldator.zh.bafenyilib), which no registry serves: the kinds
 * of update prompt and of the agreement pages.
 */
package com.raldator.zh.bafenyilib.util;

public class Enum {
    public enum ShowUpdateType {
        ShowUpdateTypeNone, ShowUpdateTypeUpdate, ShowUpdateTypeForceUpdate
    }

    public enum UrlType {
        UrlTypeUserAgreement, UrlTypePrivacy
    }
}
