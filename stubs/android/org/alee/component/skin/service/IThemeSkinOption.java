// Stand-in for the ThemeSkin library's IThemeSkinOption (org.alee.component.skin, not served): a
// skin pack's option, naming the folders its packs are read from.
package org.alee.component.skin.service;

import java.util.LinkedHashSet;

public interface IThemeSkinOption {
    LinkedHashSet<String> getStandardSkinPackPath();
}
