package com.adcolony.ads;

public final class R {
}
