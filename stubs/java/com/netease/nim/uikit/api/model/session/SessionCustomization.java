// Stand-in for NIM UIKit's SessionCustomization: per-session options carried in the chat screen's intent.
package com.netease.nim.uikit.api.model.session;

import java.io.Serializable;

public class SessionCustomization implements Serializable {
}
