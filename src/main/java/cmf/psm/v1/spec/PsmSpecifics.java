/*
 * Turns a parsed PSM specification XML document into a PsmConfigPsm object tree, and supplies the
 * XSD schema for such documents. analyzeDocument takes the first psmspec element and copies its
 * attributes onto the root config object. It then searches for each known tag in a fixed order,
 * creating one config object per matching element, filling it from that element's attributes
 * through GeneralConfigurationHelper, and attaching it to the root or to the object built for its
 * enclosing element. Container implementations and property types are walked one level further, so
 * that sub-properties, values, build expressions, instances, status configs and enum types land on
 * their parent's object. Tag searches use getElementsByTagName, which matches descendants at any
 * depth, so direct-child placement is enforced only where the code compares parent nodes.
 */
package cmf.psm.v1.spec;

import cmf.base.personality.IPersonalitySpecifics;
import cmf.base.spec.GeneralConfigurationHelper;
import cmf.psm.v1.spec.conf.PsmConfigBuildDevice;
import cmf.psm.v1.spec.conf.PsmConfigContainerImplementation;
import cmf.psm.v1.spec.conf.PsmConfigEnumType;
import cmf.psm.v1.spec.conf.PsmConfigFsmDependency;
import cmf.psm.v1.spec.conf.PsmConfigFsmImport;
import cmf.psm.v1.spec.conf.PsmConfigHandlesAgentSysOid;
import cmf.psm.v1.spec.conf.PsmConfigMib;
import cmf.psm.v1.spec.conf.PsmConfigPortGeneration;
import cmf.psm.v1.spec.conf.PsmConfigPortMapping;
import cmf.psm.v1.spec.conf.PsmConfigPropertyImplementation;
import cmf.psm.v1.spec.conf.PsmConfigPropertyType;
import cmf.psm.v1.spec.conf.PsmConfigPsm;
import cmf.psm.v1.spec.conf.PsmConfigSnmpConfigGuess;
import cmf.psm.v1.spec.conf.PsmConfigStatusConfig;
import cmf.psm.v1.spec.conf.PsmConfigSubProperty;
import cmf.psm.v1.spec.conf.PsmConfigTrapDefinition;
import cmf.psm.v1.spec.conf.PsmConfigUserDefPropertyType;
import cmf.psm.v1.spec.conf.PsmConfigValueSetter;

import java.io.Serializable;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds no instance state; the only fields are the static logger and the schema path, so one
 * instance can serve any number of documents.
 */
public class PsmSpecifics implements IPersonalitySpecifics
{
  private final static Logger LOGGER = Logger.getLogger(PsmSpecifics.class.getName());
  /**
   * The leading slash makes getResourceAsStream resolve the name from the classpath root rather
   * than relative to this class's package.
   */
  private static final String SCHEMA_FILE = "/psm-spec.xsd";
  
  @Override
  public Source buildSchemaSource()
  {
    // A new stream is opened on each call and is not closed here; it stays open for whoever
    // consumes the returned Source.
    return new StreamSource(getClass().getResourceAsStream(SCHEMA_FILE));
  }

  /**
   * Every lookup below is by exact tag name through getElementsByTagName, which returns matches in
   * document order.
   */
  @Override
  public Serializable analyzeDocument(Document doc)
  {
    // Created up front and returned as is at the end, so a spec element with no recognised
    // children still yields a root object carrying only the spec's own attributes.
    final PsmConfigPsm newPsmConfigPsm = new PsmConfigPsm();
    
    // The search covers the whole document and only item 0 is used, so any further psmspec
    // elements are ignored.
    NodeList nList = doc.getElementsByTagName("psmspec");
    Element specNode = (Element)nList.item(0);
    if (specNode.getNodeType() == Node.ELEMENT_NODE )
    {
      // The root attributes are copied before any child is read, so the name logged on the next
      // line is already set.
      GeneralConfigurationHelper.transferAttributesToObject(specNode, newPsmConfigPsm);
      // {0} is the java.util.logging message parameter, filled here with the spec name.
      LOGGER.log(Level.INFO, "Value found for attrSpecName: {0}", newPsmConfigPsm.getName());

      // Each port-generation element found anywhere under the spec creates a new object that is
      // handed to setConfigPortGeneration, one call per element in document order.
      NodeList portGenerationList = specNode.getElementsByTagName("port-generation");
      for (int i=0; i<portGenerationList.getLength(); i++)
      {
        Element portGenerationElem = (Element) portGenerationList.item(i);
        final PsmConfigPortGeneration portGeneration = new PsmConfigPortGeneration();
        newPsmConfigPsm.setConfigPortGeneration(portGeneration);
        GeneralConfigurationHelper.transferAttributesToObject(portGenerationElem, portGeneration);
      }
      // Port mappings are attached through getConfigPortGeneration rather than to their enclosing
      // port-generation element, so this loop must run after the port-generation loop. A
      // port-mapping found anywhere in the spec goes to whatever object that getter returns at
      // this point.
      NodeList portMappingList = specNode.getElementsByTagName("port-mapping");
      for (int i=0; i<portMappingList.getLength(); i++)
      {
        Element portMappingElem = (Element) portMappingList.item(i);
        final PsmConfigPortMapping portMapping = new PsmConfigPortMapping();
        newPsmConfigPsm.getConfigPortGeneration().addPortMapping(portMapping);
        GeneralConfigurationHelper.transferAttributesToObject(portMappingElem, portMapping);
      }

      // One entry per handles-agent-sysoid element; nothing here filters out duplicates.
      NodeList agentSysOidList = specNode.getElementsByTagName("handles-agent-sysoid");
      for (int i=0; i<agentSysOidList.getLength(); i++)
      {
        Element agentSysOidElem = (Element) agentSysOidList.item(i);
        final PsmConfigHandlesAgentSysOid agentSysOid = new PsmConfigHandlesAgentSysOid();
        newPsmConfigPsm.addHandlesAgentSysOid(agentSysOid);
        GeneralConfigurationHelper.transferAttributesToObject(agentSysOidElem, agentSysOid);
      }

      // From here on each tag follows the same pattern: a new object, its attributes copied, then
      // added to the root. When there are no matching elements the loop body never runs and the
      // root gets no entries of that kind.
      final NodeList fsmDependencyNodeList = specNode.getElementsByTagName("fsm-dependency");
      for (int i=0; i<fsmDependencyNodeList.getLength(); i++)
      {
        final Element fsm_dependency = (Element) fsmDependencyNodeList.item(i);
        final PsmConfigFsmDependency fsmDependency = new PsmConfigFsmDependency();
        GeneralConfigurationHelper.transferAttributesToObject(fsm_dependency, fsmDependency);
        newPsmConfigPsm.addFsmDependency(fsmDependency);
      }
      
      final NodeList fsmImportNodeList = specNode.getElementsByTagName("fsm-import");
      for (int i=0; i<fsmImportNodeList.getLength(); i++)
      {
        final Element fsm_import = (Element) fsmImportNodeList.item(i);
        final PsmConfigFsmImport fsmImport = new PsmConfigFsmImport();
        GeneralConfigurationHelper.transferAttributesToObject(fsm_import, fsmImport);
        newPsmConfigPsm.addFsmImport(fsmImport);
      }
      
      final NodeList buildDeviceNodeList = specNode.getElementsByTagName("build-device");
      for (int i=0; i<buildDeviceNodeList.getLength(); i++)
      {
        final Element build_device = (Element) buildDeviceNodeList.item(i);
        final PsmConfigBuildDevice buildDevice = new PsmConfigBuildDevice();
        GeneralConfigurationHelper.transferAttributesToObject(build_device, buildDevice);
        newPsmConfigPsm.addBuildDevice(buildDevice);
      }
      
      // mib elements are matched at any depth under the spec, not only as direct children.
      final NodeList mibNodeList = specNode.getElementsByTagName("mib");
      for (int mibIndex=0; mibIndex<mibNodeList.getLength(); mibIndex++)
      {
        final Element mib = (Element) mibNodeList.item(mibIndex);
        final PsmConfigMib mibConfig = new PsmConfigMib();
        GeneralConfigurationHelper.transferAttributesToObject(mib, mibConfig);
        newPsmConfigPsm.addMib(mibConfig);
      }
      
      final NodeList snmpConfigGuessList = specNode.getElementsByTagName("snmp-config-guess");
      for (int snmpConfigGuessIndex=0; snmpConfigGuessIndex<snmpConfigGuessList.getLength(); snmpConfigGuessIndex++)
      {
        final Node snmp_config_guess = (Element) snmpConfigGuessList.item(snmpConfigGuessIndex);
        final PsmConfigSnmpConfigGuess snmpConfigGuess = new PsmConfigSnmpConfigGuess();
        GeneralConfigurationHelper.transferAttributesToObject(snmp_config_guess, snmpConfigGuess);
        newPsmConfigPsm.addSnmpConfigGuess(snmpConfigGuess);
      }

      final NodeList trapNodeList = specNode.getElementsByTagName("trap-definition");
      for (int trapIndex=0; trapIndex<trapNodeList.getLength(); trapIndex++)
      {
        final Element trap_definition = (Element) trapNodeList.item(trapIndex);
        final PsmConfigTrapDefinition trapDefinition = new PsmConfigTrapDefinition();
        GeneralConfigurationHelper.transferAttributesToObject(trap_definition, trapDefinition);
        newPsmConfigPsm.addTrapDefinition(trapDefinition);
      }

      // Only the attributes of property-implementation elements are read; their child elements are
      // not walked, unlike those of container implementations.
      final NodeList propertyImplNodeList = specNode.getElementsByTagName("property-implementation");
      for (int propertyImplIndex=0; propertyImplIndex<propertyImplNodeList.getLength(); propertyImplIndex++)
      {
        final Element property_implementation = (Element) propertyImplNodeList.item(propertyImplIndex);
        final PsmConfigPropertyImplementation propertyImplementation = new PsmConfigPropertyImplementation();
        GeneralConfigurationHelper.transferAttributesToObject(property_implementation, propertyImplementation);
        
        newPsmConfigPsm.addPropertyImplementation(propertyImplementation);
      }
      // Each container is filled in three passes over its subtree: sub-properties with their
      // values and build expressions, then the container's own build expression, then its
      // instance.
      final NodeList containerImplNodeList = specNode.getElementsByTagName("container-implementation");
      for (int containerImplIndex=0; containerImplIndex<containerImplNodeList.getLength(); containerImplIndex++)
      {
        final Element container_implementation = (Element) containerImplNodeList.item(containerImplIndex);
        final PsmConfigContainerImplementation containerImplementation = new PsmConfigContainerImplementation();
        GeneralConfigurationHelper.transferAttributesToObject(container_implementation, containerImplementation);
        newPsmConfigPsm.addContainerImplementation(containerImplementation);
        
        // Matched at any depth inside the container, so a sub-property nested in another
        // sub-property would also be attached directly to this container.
        final NodeList subPropertyList = container_implementation.getElementsByTagName("sub-property");
        for (int subPropertyIndex=0; subPropertyIndex<subPropertyList.getLength(); subPropertyIndex++)
        {
          final Element sub_property = (Element) subPropertyList.item(subPropertyIndex);
          final PsmConfigSubProperty subProperty = new PsmConfigSubProperty();
          GeneralConfigurationHelper.transferAttributesToObject(sub_property, subProperty);
          containerImplementation.addSubProperty(subProperty);
          
          // setValue is called once for each value element at any depth in the sub-property, so
          // when there are several, each is passed in turn in document order.
          final NodeList valueList = sub_property.getElementsByTagName("value");
          for (int valueIndex=0; valueIndex<valueList.getLength(); valueIndex++)
          {
            final Element value = (Element) valueList.item(valueIndex);
            final PsmConfigValueSetter valueSetter = new PsmConfigValueSetter();
            GeneralConfigurationHelper.transferAttributesToObject(value, valueSetter);
            subProperty.setValue(valueSetter);
          }
          // There is no parent check here, unlike the container pass below, so every
          // build-expression under the sub-property is passed to setBuildExpression.
          final NodeList buildExpressionList = sub_property.getElementsByTagName("build-expression");
          for (int subBuildExpressionIndex=0; subBuildExpressionIndex<buildExpressionList.getLength(); subBuildExpressionIndex++)
          {
            final Element build_expression = (Element) buildExpressionList.item(subBuildExpressionIndex);
            final PsmConfigValueSetter valueSetter = new PsmConfigValueSetter();
            GeneralConfigurationHelper.transferAttributesToObject(build_expression, valueSetter);
            subProperty.setBuildExpression(valueSetter);
          }
        }
        // Example: a container with one direct build-expression and one sub-property holding
        // another gives a list of length 2 here. The parent test below keeps only the direct one,
        // so the sub-property's expression, already set on the sub-property above, is not also set
        // on the container.
        final NodeList buildExpressionList = container_implementation.getElementsByTagName("build-expression");
        for (int buildExpressionIndex=0; buildExpressionIndex<buildExpressionList.getLength(); buildExpressionIndex++)
        {
          final Element build_expression = (Element) buildExpressionList.item(buildExpressionIndex);
          // only direct children of the container, not those of its sub-properties
          if (build_expression.getParentNode() == container_implementation)
          {
            final PsmConfigValueSetter valueSetter = new PsmConfigValueSetter();
            GeneralConfigurationHelper.transferAttributesToObject(build_expression, valueSetter);
            containerImplementation.setBuildExpression(valueSetter);
          }
        }
        // Instances are searched at any depth, so like build-expression only direct children of
        // the container are taken.
        final NodeList instanceList = container_implementation.getElementsByTagName("instance");
        for (int instanceIndex=0; instanceIndex<instanceList.getLength(); instanceIndex++)
        {
          final Element instance = (Element) instanceList.item(instanceIndex);
          if (instance.getParentNode() != container_implementation) continue;
          final PsmConfigValueSetter valueSetter = new PsmConfigValueSetter();
          GeneralConfigurationHelper.transferAttributesToObject(instance, valueSetter);
          // When a container has several direct instance children, setInstance is called once for
          // each, in document order.
          containerImplementation.setInstance(valueSetter);
        }
      }      
      
      // Property types are searched across the whole spec. Each one's status-config and enum-type
      // descendants, at any depth, are attached to that property type's object.
      final NodeList propertytypeNodeList = specNode.getElementsByTagName("property-type");
      for (int propertyTypeIndex=0; propertyTypeIndex<propertytypeNodeList.getLength(); propertyTypeIndex++)
      {
        final Element property_type = (Element) propertytypeNodeList.item(propertyTypeIndex);
        final PsmConfigPropertyType propertyType = new PsmConfigPropertyType();
        GeneralConfigurationHelper.transferAttributesToObject(property_type, propertyType);
        newPsmConfigPsm.addPropertyType(propertyType);
        final NodeList statusConfigNodeList = property_type.getElementsByTagName("status-config");
        for (int statusConfigIndex=0; statusConfigIndex<statusConfigNodeList.getLength(); statusConfigIndex++)
        {
          final Element status_config = (Element) statusConfigNodeList.item(statusConfigIndex);
          final PsmConfigStatusConfig statusConfig = new PsmConfigStatusConfig();
          GeneralConfigurationHelper.transferAttributesToObject(status_config, statusConfig);
          propertyType.addStatusConfig(statusConfig);
        }
        final NodeList enumTypeNodeList = property_type.getElementsByTagName("enum-type");
        for (int enumTypeIndex=0; enumTypeIndex<enumTypeNodeList.getLength(); enumTypeIndex++)
        {
          final Element enum_type = (Element) enumTypeNodeList.item(enumTypeIndex);
          final PsmConfigEnumType enumType = new PsmConfigEnumType();
          GeneralConfigurationHelper.transferAttributesToObject(enum_type, enumType);
          propertyType.addEnumType(enumType);
        }

      }
      // getElementsByTagName matches exact tag names, so these elements are not picked up by the
      // property-type search above, and property-type elements are not picked up here. Only their
      // attributes are read.
      final NodeList userdefpropertytypeNodeList = specNode.getElementsByTagName("user-def-property-type");
      for (int userDefPropertyTypeIndex=0; userDefPropertyTypeIndex<userdefpropertytypeNodeList.getLength(); userDefPropertyTypeIndex++)
      {
        final Element user_def_property_type = (Element) userdefpropertytypeNodeList.item(userDefPropertyTypeIndex);
        final PsmConfigUserDefPropertyType userDefPropertyType = new PsmConfigUserDefPropertyType();
        GeneralConfigurationHelper.transferAttributesToObject(user_def_property_type, userDefPropertyType);
        newPsmConfigPsm.addUserDefPropertyType(userDefPropertyType);
      }
    }

    // Optional tags that are absent leave the matching parts of the root untouched, so callers
    // must allow for empty or unset sections.
    return newPsmConfigPsm;
  }

}
