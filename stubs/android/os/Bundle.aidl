// Stand-in: declares the framework's Bundle for Debian's aidl, which ships no framework.aidl.
package android.os;

parcelable Bundle;
