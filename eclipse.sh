#!/usr/bin/env bash
# Starts a real Eclipse 4.26 IDE workbench, built from Debian's packages and eight jars from Maven
# Central, with this plug-in installed, on a fresh workspace under target/.
#   ./eclipse.sh        start the IDE (on $DISPLAY, or under xvfb-run when there is none)
#   ./eclipse.sh test   build, add the test fragment, run the test suite inside the IDE and fail
#                       unless it ends with "N passed, 0 failed"
set -euo pipefail
cd "$(dirname "$0")"
MODE=${1:-run}
HOST=$PWD/target/eclipse
PLUGINS=/usr/lib/eclipse/plugins
JAVA_DIR=/usr/share/java
PACKAGES="libeclipse-ui-ide-application-java libeclipse-ui-navigator-resources-java libeclipse-ui-views-java
  libequinox-event-java libequinox-launcher-java libfelix-scr-java libeclipse-emf-ecore-change-java
  libcommons-jxpath-java libbatik-java libservlet-api-java libeclipse-osgi-compatibility-state-java xvfb xauth xdg-utils"

# 1. Debian's packages
if ! dpkg -s $PACKAGES >/dev/null 2>&1; then
  apt-get update
  DEBIAN_FRONTEND=noninteractive apt-get install -y --no-install-recommends $PACKAGES
fi

# 2. Eight jars from Maven Central
ARCH=$(uname -m)
mkdir -p "$HOST/jars"
for artifact in org.osgi:org.osgi.service.prefs:1.1.2 org.osgi:org.osgi.service.event:1.4.1 \
    org.osgi:org.osgi.util.promise:1.2.0 org.osgi:org.osgi.util.function:1.2.0 \
    org.bouncycastle:bcprov-jdk18on:1.72 org.bouncycastle:bcpg-jdk18on:1.72 \
    org.eclipse.platform:org.eclipse.swt:3.122.0 org.eclipse.platform:org.eclipse.swt.gtk.linux.$ARCH:3.122.0; do
  IFS=: read -r group name version <<<"$artifact"
  [ -f "$HOST/jars/$name-$version.jar" ] || \
    mvn -q -B dependency:copy -Dartifact="$artifact" -DoutputDirectory="$HOST/jars"
done

# 3. The plug-in (and its test fragment)
mvn -q -B package

# 4. A fresh configuration and workspace
rm -rf "$HOST/configuration" "$HOST/workspace"
mkdir -p "$HOST/configuration"
bundles="reference:file:$(ls $PLUGINS/org.eclipse.equinox.common_[0-9]*.jar)@2:start"
bundles="$bundles,reference:file:$(ls $PLUGINS/org.eclipse.core.runtime_[0-9]*.jar)@start"
bundles="$bundles,reference:file:$JAVA_DIR/org.apache.felix.scr.jar@2:start"
bundles="$bundles,reference:file:$(ls $PLUGINS/org.eclipse.equinox.event_[0-9]*.jar)@2:start"
for name in compare compare.core core.commands core.contenttype core.databinding \
    core.databinding.observable core.databinding.property core.expressions core.filebuffers \
    core.filesystem core.jobs core.net core.resources e4.core.commands e4.core.contexts e4.core.di \
    e4.core.di.annotations e4.core.di.extensions e4.core.di.extensions.supplier e4.core.services \
    e4.emf.xpath e4.ui.bindings e4.ui.css.core e4.ui.css.swt e4.ui.css.swt.theme e4.ui.di \
    e4.ui.dialogs e4.ui.ide e4.ui.model.workbench e4.ui.services e4.ui.widgets e4.ui.workbench \
    e4.ui.workbench.addons.swt e4.ui.workbench.renderers.swt e4.ui.workbench.swt e4.ui.workbench3 \
    emf.common emf.ecore emf.ecore.change emf.ecore.xmi equinox.app equinox.bidi \
    equinox.p2.artifact.repository equinox.p2.core equinox.p2.engine equinox.p2.jarprocessor \
    equinox.p2.metadata equinox.p2.metadata.repository equinox.p2.repository equinox.preferences \
    equinox.registry equinox.security help jface jface.databinding jface.text ltk.core.refactoring \
    ltk.ui.refactoring team.core team.ui text ui ui.editors ui.forms ui.ide ui.ide.application \
    ui.navigator ui.navigator.resources ui.views ui.views.properties.tabbed ui.workbench \
    ui.workbench.texteditor urischeme osgi.compatibility.state; do
  bundles="$bundles,reference:file:$(ls $PLUGINS/org.eclipse.${name}_[0-9]*.jar)"
done
for name in icu4j jna jna-platform atinject-jsr330-api geronimo-annotation-1.3-spec xml-apis-ext \
    batik-css batik-util batik-i18n batik-gui-util commons-jxpath servlet-api xz; do
  bundles="$bundles,reference:file:$JAVA_DIR/$name.jar"
done
for jar in "$HOST"/jars/*.jar target/de.milelia.eclipse.searcheclipse-*[0-9].jar; do
  bundles="$bundles,reference:file:$(realpath "$jar")"
done
if [ "$MODE" = test ]; then
  bundles="$bundles,reference:file:$(realpath target/de.milelia.eclipse.searcheclipse-*-tests.jar)"
fi
echo "org.eclipse.urischeme/processedSchemes=eclipse+command" > "$HOST/plugin_customization.ini"
cat > "$HOST/configuration/config.ini" <<INI
osgi.bundles=$bundles
osgi.bundles.defaultStartLevel=4
eclipse.application=org.eclipse.ui.ide.workbench
eclipse.pluginCustomization=$HOST/plugin_customization.ini
INI

# 5. Start
launch=(java -jar $JAVA_DIR/equinox-launcher.jar -install file:/usr/lib/eclipse/ \
  -configuration "file:$HOST/configuration/" -data "$HOST/workspace" -consoleLog -nosplash)
if [ -z "${DISPLAY:-}" ]; then
  launch=(xvfb-run -a -s "-screen 0 1280x1024x24" "${launch[@]}")
fi
if [ "$MODE" = test ]; then
  timeout 900 "${launch[@]}" 2>&1 | tee "$HOST/test.log" || true
  grep -qE '^[0-9]+ passed, 0 failed$' "$HOST/test.log"
else
  exec "${launch[@]}"
fi
