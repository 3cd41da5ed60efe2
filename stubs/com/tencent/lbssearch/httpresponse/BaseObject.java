/* Stand-in for the Tencent map search SDK (com.tencent.lbssearch), a map server: the base of its answers. */
package com.tencent.lbssearch.httpresponse;

public class BaseObject {
    public int status;
    public String message;
}
