package app.misalix.ui2;

public interface MisaLixHomeEntryPoint {}
