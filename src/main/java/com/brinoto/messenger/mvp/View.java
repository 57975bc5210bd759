package com.brinoto.messenger.mvp;

public interface View {
}
