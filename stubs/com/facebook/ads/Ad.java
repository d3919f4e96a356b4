// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no registry here serves.
// Plain: no ad ever loads, so nothing is ever shown.
package com.facebook.ads;

public interface Ad {
}
